package unnamed;

/**
 * Completion callback: getResult signals success, onError receives the failure.
 */
public abstract interface ResultCallback<T>
{
  public abstract T getResult();

  public abstract void onError(Throwable throwable);
}
