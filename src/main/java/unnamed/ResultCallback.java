package unnamed;

/**
 * Completion callback: getResult signals success, onError receives the failure.
 */
public interface ResultCallback<T>
{
  T getResult();

  void onError(Throwable throwable);
}
