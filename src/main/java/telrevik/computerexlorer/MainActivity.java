/*
 * A launcher styled as a desktop. It shows a grid of desktop shortcuts, a taskbar, a start menu
 * with a searchable list of installed apps, a fixed most-used list and shortcut icons, and a file
 * explorer fragment that is swapped in place of the grid. onCreate builds all of this in order: ad
 * setup, folder creation, app loading, search, broadcast receiver, then views and listeners.
 * installedApps, filteredApps and allAppsAdapter are shared by the search, uninstall and receiver
 * paths. hideStartMenu is the common exit for most launch actions.
 */
package telrevik.computerexlorer;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import telrevik.computerexlorer.activity.BackActivity;

import unnamed.AppItem;
import unnamed.GridItem;
import unnamed.FileExplorerFragment;
import unnamed.GridAdapter;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;
import unnamed.FileUtils;

public class MainActivity extends Activity {
	/**
	 * Static, so it outlives any single activity instance. loadApps refills it in place with clear
	 * and add, so any list that aliases it, such as filteredApps after an empty search, sees the
	 * new contents without being reassigned.
	 */
	public static ArrayList<AppItem> installedApps;

	/**
	 * Parallel arrays indexed together. The most-used loop runs to mostUsedLabels.length, so
	 * mostUsedIcons and mostUsedPackages must be at least that long. The grid builder reads
	 * startMenuLabels and startMenuIcons at the same index.
	 */
	public static int[] mostUsedIcons = { R.drawable.google_chrome, R.drawable.gmail_icon, R.drawable.play_store, R.drawable.maps_icon };
	public static int[] startMenuIcons = { R.drawable.user, R.drawable.this_pc, R.drawable.recycle_bin, R.drawable.whatsapps, R.drawable.youtube_icon };
	public static String[] mostUsedLabels = { "Chrome", "Gmail", "Play Store", "Maps", };
	public static String[] startMenuLabels = { "User", "This PC", "Recycle Bin", "Whatsapp",  "Youtube", };
	public static String[] mostUsedPackages = { "com.android.chrome", "com.google.android.gm", "com.android.vending", "com.google.android.apps.maps" };

    LinearLayout startMenu;

    public LinearLayout fragmentLayout;
    public LinearLayout gridLayout;

	private ListView mostUsedList;
    LinearLayout allAppsButton;
	LinearLayout fileExplorerButton;
	LinearLayout powerButton;
	LinearLayout settingsButton;

	RelativeLayout goneStartMenuList;

    LinearLayout startMenuList;

    TextView backView;
    TextView dateView;
    Button startButton;
    Button searchButton;
    Button tabsButton;
    public Button folderButton;
    ImageButton chromeButton;
    ImageView browserIcon;
    ImageView gmailIcon;
    ImageView storeIcon;
    ImageView musicIcon;
    ImageView cameraIcon;
    ImageView skypeIcon;
    ImageView photosIcon;
    ImageView mapsIcon;
    ImageView facebookIcon;
    ImageView calculatorIcon;
    FileExplorerFragment fileFragment;

	/**
	 * Built once in onCreate from the three most-used arrays; its size never changes afterwards.
	 */
	ArrayList<AppItem> mostUsedApps;
	/**
	 * Either the same list object as installedApps, set when the search text is empty, or a fresh
	 * list built by filterApps. The all-apps adapter reads this field on every call, so
	 * reassigning it switches what the list shows.
	 */
	private List<AppItem> filteredApps;
	ArrayAdapter<AppItem> mostUsedAdapter;
	ArrayAdapter<AppItem> allAppsAdapter;

	/**
	 * Action names the receiver is registered for. Only broadcasts carrying one of these two
	 * actions reach appChangeReceiver.
	 */
	public static String installAction = "com.wp.app.install.receiver";
	public static String uninstallAction = "com.wp.app.uninstall.receiver";

	private EditText searchField;
	private ListView appsList;

	/**
	 * Every broadcast reloads installedApps first. An install broadcast then only refreshes the
	 * list view. An uninstall broadcast goes through refreshApps, which calls loadApps a second
	 * time before refreshing.
	 */
	BroadcastReceiver appChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadApps();
			if (intent.getAction().equals(installAction)) {
				allAppsAdapter.notifyDataSetChanged();
			}
			if (intent.getAction().equals(uninstallAction)) {
				refreshApps();
			}
		}
	};

	/**
	 * Set inside the delayed grid runnable from the GridView, and used only to decide how many
	 * cells each grid row gets.
	 */
	int numColumns;
	ArrayList<GridItem> gridItems;
	public GridAdapter gridAdapter;
	GridView gridView;

	/**
	 * recycleBinExists records whether the folder was present before onCreate tried to create it,
	 * so it can be false even after creation. recycleBinEmpty stays null if the emptiness check
	 * throws.
	 */
	public Boolean recycleBinEmpty;
	public Boolean recycleBinExists;

	/**
	 * Position of the last long-pressed app in filteredApps. onActivityResult uses it to remove
	 * that row once the uninstall succeeds.
	 */
	int selectedPosition = -1;

	private InterstitialAd interstitialAd;
	/**
	 * Builds the ad with its unit id from resources. The only listener callback with a body is
	 * onAdClosed: it loads the next ad, cancels any pending timeout and marks adShown, which stops
	 * later loads from posting the timeout again.
	 */
	private InterstitialAd createInterstitial() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {}

			@Override
			public void onAdLeftApplication() { }

			@Override
			public void onAdClosed() {
				loadInterstitial();
				handler.removeCallbacks(adTimeout);
				adShown = true;
			}
		});
		return interstitialAd;
	}

	/**
	 * handler posts adTimeout after each load until adShown is true. The listener removes the
	 * pending callback when an ad closes.
	 */
	private Handler handler = new Handler();
	private boolean adShown = false;
	private Runnable adTimeout = new Runnable() {
		@Override
		public void run() {
		}
	};

	/**
	 * Requests a new ad, and while no ad has been closed yet also schedules adTimeout 3000 ms
	 * later.
	 */
	private void loadInterstitial() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
		if (!adShown) {
			handler.postDelayed(adTimeout, 3000); // 3 seconds * 1000 milliseconds
		}
	}

	/**
	 * Does nothing until an ad has finished loading, so early taps on Start just toggle the menu.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		// The ad object must exist before loadInterstitial, which calls loadAd on this field.
		interstitialAd = createInterstitial();
		loadInterstitial();

		// Both folders are checked and created under /sdcard before anything reads them.
		// isRecycleBinEmpty, a few lines later, lists the Recycle Bin folder.
		recycleBinExists = new File("/sdcard/Recycle Bin").exists();

		if (!recycleBinExists) {
			FileUtils.createFolder("/sdcard", "Recycle Bin");
		}

		documentsExists = new File("/sdcard/Documents").exists();
		if (!documentsExists) {
			FileUtils.createFolder("/sdcard", "Documents");
		}

		// Order matters here. setupSearch aliases filteredApps to installedApps and builds
		// allAppsAdapter, so loadApps must run first. registerReceivers comes after setupSearch
		// because the receiver uses allAppsAdapter. setupAppListClicks needs the appsList that
		// setupSearch looks up.
		loadApps();
		setupSearch();
		registerReceivers();
		setupAppListClicks();

		// If the check throws, the stack trace is printed and recycleBinEmpty keeps its null
		// value, which is what the GridAdapter constructor below then receives.
		try {
			recycleBinEmpty = isRecycleBinEmpty();
		} catch(Exception e) {
			e.printStackTrace();
		}

		startMenu = findViewById(R.id.startMenu);
		startMenuList = findViewById(R.id.visible_start_menu_list);
		goneStartMenuList = findViewById(R.id.gone_start_menu_list);
		settingsButton = findViewById(R.id.settings);
		powerButton = findViewById(R.id.power);
		fileExplorerButton = findViewById(R.id.file_explorer);
		allAppsButton = findViewById(R.id.all_apps);

		gridLayout = findViewById(R.id.gridview_layout);
		fragmentLayout = findViewById(R.id.fragment_layout);
		backView = findViewById(R.id.backView);
		dateView = findViewById(R.id.date);

		startButton = findViewById(R.id.start);
		searchButton = findViewById(R.id.search);
		tabsButton = findViewById(R.id.tabs);
		chromeButton = findViewById(R.id.chrome);
		folderButton = findViewById(R.id.folder);
		browserIcon = findViewById(R.id.browser);

		gmailIcon = findViewById(R.id.gmail);
		storeIcon = findViewById(R.id.store);
		musicIcon = findViewById(R.id.music);
		cameraIcon = findViewById(R.id.camera);
		skypeIcon = findViewById(R.id.skype);
		photosIcon = findViewById(R.id.photos);
		mapsIcon = findViewById(R.id.maps);
		facebookIcon = findViewById(R.id.facebook);
		calculatorIcon = findViewById(R.id.calculator);
		mostUsedList = findViewById(R.id.most_used);

		// Combines the three parallel arrays into one AppItem per label. Each item keeps a
		// drawable resource id rather than a loaded icon.
		mostUsedApps = new ArrayList<>();
		for (int i = 0; i < mostUsedLabels.length; i++) {
			AppItem appItem = new AppItem();
			appItem.name = mostUsedLabels[i];
			appItem.iconRes = mostUsedIcons[i];
			appItem.packageName = mostUsedPackages[i];
			mostUsedApps.add(appItem);
		}

		// getCount reads mostUsedApps directly, and each row shows the item's iconRes drawable.
		mostUsedAdapter = new ArrayAdapter<AppItem>(this, R.layout.mostused_applist_items, mostUsedApps) {
			@Override
			public int getCount() {
				return mostUsedApps.size();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when there is one and inflates a new row otherwise. The
				// icon, package and label are then rebound for the given position in both cases.
				View view = convertView;
				if (view == null) {
					LayoutInflater inflater = getLayoutInflater();
					view = inflater.inflate(R.layout.mostused_applist_items, null);
				}
				ImageView icon = view.findViewById(R.id.app_icon);
				icon.setImageResource(mostUsedApps.get(position).iconRes);

				TextView pkgTextView = view.findViewById(R.id.app_pkg_name);
				pkgTextView.setText(mostUsedApps.get(position).packageName);

				TextView label = view.findViewById(R.id.app_name);
				label.setText(mostUsedApps.get(position).name);

				return view;
			}
		};

		mostUsedList.setAdapter(mostUsedAdapter);
		mostUsedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				try {
					// getLaunchIntentForPackage returns null for a package that is not installed.
					// The launch then throws, the menu stays open, and the catch offers the
					// install dialog for that package.
					startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage(mostUsedApps.get(position).packageName));
					hideStartMenu();
				} catch (Exception e) {
					showInstallDialog(mostUsedApps.get(position).packageName);
				}
			}
		});

        // Twenty blank cells fill the grid until the delayed runnable replaces them with the real
        // layout.
        gridItems = new ArrayList<GridItem>();
		gridAdapter = new GridAdapter(MainActivity.this, gridItems, gridLayout, fragmentLayout, recycleBinEmpty);
		
		for (int i=0; i<20; i++) {
			gridItems.add(new GridItem("", R.drawable.transparent));
		}

		gridView = findViewById(R.id.gridView1);
		gridView.setAdapter(gridAdapter);

        // The column count is read 100 ms after setup, inside the runnable, so the GridView has
        // had a chance to lay itself out. The list is then rebuilt and the adapter notified.
        gridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                numColumns = gridView.getNumColumns();
                gridItems.clear();
				int count = 0;
				// Builds four rows of numColumns cells. Column 0 holds startMenuLabels[i], and the
				// other columns are blank unless filled by an extra label. With 4 columns and 5
				// labels: row 0 gets User, then Youtube (index 4), because count is 0 when j is 0,
				// then two blanks. Rows 1 to 3 get their icon and three blanks, giving 16 cells in
				// all.
				for (int i=0;i<4; i++) {
					gridItems.add(new GridItem(startMenuLabels[i], startMenuIcons[i]));		    
		    			for (int j=0; j<numColumns-1; j++) {
		        			// count equals j only in row 0. It grows once per extra label placed,
		        			// so every label past index 3 lands in row 0, in consecutive columns,
		        			// until the labels or the columns run out.
		        			if (startMenuLabels.length > j+4 && count == j) {
		                            gridItems.add(new GridItem(startMenuLabels[j+4], startMenuIcons[j+4]));		                            
		                    		count++;
		                    } else {
							    gridItems.add(new GridItem("", R.drawable.transparent));
							}
					}
				}
                gridAdapter.notifyDataSetChanged();
            }
        }, 100);

		// Formats as day, month and four-digit year in the default time zone. The text is set only
		// here, so it does not change while the activity stays open.
		Date date = new Date(System.currentTimeMillis());
		String curDate = new SimpleDateFormat("dd/MM/yyyy").format(date);
		dateView.setText(curDate);

        startButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
				  showInterstitial();
                  // The ad is tried first. The menu then toggles on its visibility: GONE opens it,
                  // and any other state closes it.
                  if (startMenu.getVisibility()==View.GONE){ showStartMenu(); }
                  else { hideStartMenu(); }
             }
        });

        // A tap on the menu's own container closes it when it is showing.
        startMenu.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        	    if (startMenu.getVisibility()==View.VISIBLE) { hideStartMenu(); }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
		     try {
			// Tries a generic web search intent first, then the launch intent of a search app
			// package. If both fail, it offers to install that package.
			startActivity(new Intent(Intent.ACTION_WEB_SEARCH));
		     } catch (Exception e) {
		     	try {
			startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox"));		
		     	} catch (Exception e2) { showInstallDialog("com.google.android.googlequicksearchbox"); }
		     }
            }
        });

        tabsButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
             		// Acts only while the file explorer is showing: it goes back to the grid and
             		// sets the folder button to its minimized image. Otherwise it does nothing.
             		if (fragmentLayout.getVisibility()==View.VISIBLE) {
                        gridLayout.setVisibility(View.VISIBLE);
                        fragmentLayout.setVisibility(View.GONE);
                        folderButton.setBackgroundResource(R.drawable.folder_minimize);
                    } else {
                        return;
                    }
             }
        });

        chromeButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                        try {
                            startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.chrome")));
						} catch (Exception e)  {
							showInstallDialog("com.android.chrome");
						}
				}
        });

        // Toggles between grid and file explorer, switches the folder icon to match, and closes
        // the start menu in both directions if it is open.
        folderButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
             		if (gridLayout.getVisibility()==View.VISIBLE) {
                        gridLayout.setVisibility(View.GONE);
                        fragmentLayout.setVisibility(View.VISIBLE);
                        folderButton.setBackgroundResource(R.drawable.folder_opened);
                        if (startMenu.getVisibility()==View.VISIBLE) { hideStartMenu(); }
                    } else {
                        gridLayout.setVisibility(View.VISIBLE);
                        fragmentLayout.setVisibility(View.GONE);
                        folderButton.setBackgroundResource(R.drawable.folder_minimize);
                        if (startMenu.getVisibility()==View.VISIBLE) { hideStartMenu(); }
                    }
             }
        });

		fileExplorerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new fragment is committed on every tap, replacing any explorer already in
				// fragment_layout, and then the layouts are swapped.
				openFragment("File Explorer");
				fragmentLayout.setVisibility(View.VISIBLE);
				gridLayout.setVisibility(View.GONE);
				hideStartMenu();
			}
		});

		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				settingShowPopup(v);
			}
		});

		// Power closes this activity.
		powerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    finish();
			}
      	 });

		// allAppsButton and backView swap between the start menu's default panel and the all-apps
		// panel. hideStartMenu also restores the default panel.
		allAppsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startMenuList.setVisibility(View.GONE);
				goneStartMenuList.setVisibility(View.VISIBLE);
			}
		});

		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                startMenuList.setVisibility(View.VISIBLE);
                goneStartMenuList.setVisibility(View.GONE);
			}
		});

		 cameraIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Request code 0 is not handled in onActivityResult, so the camera result is
                // ignored.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
                hideStartMenu();
			}
		 });

		browserIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.chrome")));
                    hideStartMenu();
                } catch (Exception e)  {
					showInstallDialog("com.android.chrome");
				}
			}
		});

		gmailIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.gm")));		
					hideStartMenu();
				} catch (Exception e) { showInstallDialog("com.google.android.gm"); }
			}
		});

		storeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    hideStartMenu();
                } catch (Exception e)  {
				}
			}
		});

		musicIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.music")));
			        hideStartMenu();
				} catch (Exception e) { showInstallDialog("com.google.android.music"); }
			}
		});

		skypeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.skype.raider")));
			        hideStartMenu();
				} catch (Exception e) { showInstallDialog("com.skype.raider"); }
			}
		});

		photosIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.photos")));		
			        hideStartMenu();
				} catch (Exception e) {
				    showInstallDialog("com.google.android.apps.photos");
				}
			}
		});

		mapsIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.maps")));		
			        hideStartMenu();
				} catch (Exception e) { showInstallDialog("com.google.android.apps.maps");
 }
			}
		});

		facebookIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana")));		
			        hideStartMenu();
				} catch (Exception e) { showInstallDialog("com.facebook.katana"); }
			}
		});

		calculatorIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.candl.athena")));
			        hideStartMenu();
				} catch (Exception e)  { showInstallDialog("com.candl.athena"); }
			}
		});

		Log.d("test", "hellot messages");
    }

    public Boolean documentsExists;

    /**
     * Reads the Recycle Bin folder's entries and returns true when there are none.
     */
    public boolean isRecycleBinEmpty() {
		if (new File("/sdcard/Recycle Bin").listFiles().length == 0){
	    	return true;
		} else {
		    return false;
		}
    }

	/**
	 * Offers to open the store page for packageName. Cancel only dismisses. Install opens it only
	 * when a network is connected and shows a toast otherwise; the dialog is dismissed in both
	 * cases.
	 */
	public void showInstallDialog(final String packageName) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_box);

		Button install = dialog.findViewById(R.id.dialog_ok);
		// if decline button is clicked, close the custom dialog
		Button cancel = dialog.findViewById(R.id.dialog_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			 public void onClick(View v) {
				dialog.dismiss();
			}
		});

		install.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable()) {
					try {
						// Tries the market: URI first. If no app handles it, it falls back to the
						// https store page, and a failure there is only printed.
						Intent i = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + packageName));
						startActivity(i);
					} catch (android.content.ActivityNotFoundException anfe) {
						try {
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ packageName));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
		// now that the dialog is set up, it's time to show it
		dialog.show();
	}

	/**
	 * getActiveNetworkInfo returns null when there is no active network, so the null check comes
	 * before isConnected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Shows a popup under the anchor view with rate and settings entries. Its width is 160 dp
	 * converted to pixels for the screen density, for example 320 px at density 2.0. The true
	 * argument makes the popup focusable.
	 */
	public void settingShowPopup(View anchorView) {
		final PopupWindow popup;
		LayoutInflater layoutInflater  = (LayoutInflater)getApplicationContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		//Inflate the view from a predefined XML layout
		View view = layoutInflater.inflate(R.layout.setting_popup, null, false);
		// create a 160dp wide, wrap-content high PopupWindow
		popup = new PopupWindow(view,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,160,getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		popup.setTouchable(true);
		popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_bg_drawable));

		view.findViewById(R.id.rate_us).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same market-then-web fallback as the install dialog, but here for this app's
					// own package. A failure of the web intent is not caught.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getApplication().getPackageName())));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getApplication().getPackageName())));
				}
				popup.dismiss();
                hideStartMenu();
			}
		});

		// Opens system settings with request code 0, whose result onActivityResult ignores, then
		// closes the menu and the popup.
		view.findViewById(R.id.settings_mob).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                hideStartMenu();
                popup.dismiss();
			}
		});
		popup.showAsDropDown(anchorView);
	}

    /**
     * The menu is made visible before the animation starts, so the animation plays on a shown
     * view.
     */
    public void showStartMenu() {
        startMenu.setVisibility(View.VISIBLE);
        startMenu.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_out));
    }

    /**
     * The menu stays visible while translate_in runs. After 300 ms it is set GONE, the panels are
     * reset to the default list, and the animation is cleared. A tap during those 300 ms still
     * sees the menu as VISIBLE.
     */
    public void hideStartMenu() {
        startMenu.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_in));
        startMenu.postDelayed(new Runnable() {
              @Override
              public void run() {
                   startMenu.setVisibility(View.GONE);
                   startMenuList.setVisibility(View.VISIBLE);
                   goneStartMenuList.setVisibility(View.GONE);
                   startMenu.clearAnimation();
              }
        }, 300);		                
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Keeps apps whose lowercased label starts with the lowercased query; an empty query never
	 * reaches here because afterTextChanged restores the full list.
	 */
	private void filterApps(String query){
		// Builds a new list rather than changing installedApps, so the full list stays intact for
		// the empty-query case. Example: the query "ma" keeps labels starting with "Ma" or "ma",
		// such as "Maps".
		filteredApps = new ArrayList<AppItem>();

		for(int i=0; i< installedApps.size(); i++){
			if(installedApps.get(i).name.toLowerCase().startsWith(query.toLowerCase())){
				filteredApps.add(installedApps.get(i));
			}
		}
		allAppsAdapter.notifyDataSetChanged();
	}

	/**
	 * Queries every activity that answers MAIN with the LAUNCHER category. One item is made per
	 * activity, so a package with two launcher activities appears twice. Any exception is printed,
	 * and the list may then hold only part of the apps.
	 */
	private void loadApps() {
	  try {
		final PackageManager packageManager = getPackageManager();

		// Clearing in place keeps the same list object, which filteredApps may alias, instead of
		// replacing it.
		if(installedApps != null){
			installedApps.clear();
		}
		else {
			installedApps = new ArrayList<>();
		}

		Intent i = new Intent(Intent.ACTION_MAIN, null);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		final List<ResolveInfo> appList = packageManager.queryIntentActivities(i, 0);
		for (final ResolveInfo resInfo : appList) {
			final AppItem appItem = new AppItem();
			appItem.name = resInfo.loadLabel(packageManager).toString();
			appItem.packageName = resInfo.activityInfo.packageName;
			appItem.icon = resInfo.activityInfo.loadIcon(packageManager);
			installedApps.add(appItem);
		}
		
	} catch(Exception e) {
		e.printStackTrace();
	}
    }

	public void setupSearch() {
		searchField = findViewById(R.id.search_field);
		searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text restores the alias to installedApps. Any other text replaces
				// filteredApps with a filtered copy, and both paths notify the adapter.
				if(s.toString().equals("")){
					filteredApps = installedApps;
					allAppsAdapter.notifyDataSetChanged();
				}
				else {
					filterApps(s.toString());
				}
			}
		});
		// Enter hides the keyboard. Focus is cleared on every key event, and returning false lets
		// the field still handle the key.
		searchField.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					hideKeyboard(searchField);
				}
				searchField.clearFocus();			                                   
				return false;
			}
		});

		// Tapping the field takes focus and asks for the soft keyboard explicitly. The key
		// listener below clears focus on every key event.
		searchField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchField.requestFocus();
				InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		appsList = findViewById(R.id.apps_list_window);
		// The adapter is handed this list, but getCount and getView read the filteredApps field
		// itself, so later reassignments by the search show up after notifyDataSetChanged.
		filteredApps = installedApps;
		allAppsAdapter = new ArrayAdapter<AppItem>(MainActivity.this, R.layout.all_applist_items, filteredApps) {
			@Override
			public int getCount() {
				return filteredApps.size();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = convertView;
				if (view == null) {
					LayoutInflater inflater = getLayoutInflater();
					view = inflater.inflate(R.layout.all_applist_items, null);
				}

				ImageView icon = view.findViewById(R.id.item_app_icon);
				icon.setImageDrawable(filteredApps.get(position).icon);

				TextView label = view.findViewById(R.id.item_app_label);
				label.setText(filteredApps.get(position).name);

				TextView pkgTextView = view.findViewById(R.id.item_app_name);
				pkgTextView.setText(filteredApps.get(position).packageName);

				return view;
			}
		};
		appsList.setAdapter(allAppsAdapter);

		// A long press asks the system to uninstall the app and requests a result, using code
		// 1243, which onActivityResult checks. Returning true keeps the press from also counting
		// as a click.
		appsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
				i.setData(Uri.parse("package:" + filteredApps.get(position).packageName));
				i.putExtra(Intent.EXTRA_RETURN_RESULT, true);		

				startActivityForResult(i, 1243);
				// Stored so that onActivityResult knows which row to drop if the uninstall
				// succeeds.
				selectedPosition = position;
				searchField.clearFocus(); 
				return true;
			}
		});    
	}

	protected void hideKeyboard(EditText editText) {
		// With TYPE_NULL the field no longer brings up the soft keyboard by itself. The keyboard
		// is then hidden through the window token.
		editText.setInputType(InputType.TYPE_NULL);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful uninstall from the long-press flow changes the list. When no filter is
		// active, filteredApps is installedApps, so the row is removed from the shared list too.
		if (requestCode == 1243 && resultCode == RESULT_OK) {
			filteredApps.remove(selectedPosition);
			allAppsAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reloads the shared list and refreshes the all-apps view; used by the receiver's uninstall
	 * branch.
	 */
	private void refreshApps(){
		loadApps();
		allAppsAdapter.notifyDataSetChanged();
	}

	/**
	 * One receiver covers both actions. It stays registered until onDestroy.
	 */
	public void registerReceivers(){
		IntentFilter iFilt = new IntentFilter();
		iFilt.addAction(installAction);
		iFilt.addAction(uninstallAction);
		registerReceiver(appChangeReceiver, iFilt);
	}

	/**
	 * Must run after setupSearch, which assigns appsList. A successful launch closes the menu and
	 * clears the search, which restores the full list. A launch failure is only printed.
	 */
	public void setupAppListClicks() {
		appsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				try {
					startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage(filteredApps.get(position).packageName));					
					hideStartMenu();
					searchField.setText("");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Creates a new explorer fragment on each call and passes type under the key "val". It
	 * replaces whatever is in fragment_layout, and the fragmentLayout field comes from that same
	 * layout id. fileFragment always points at the latest one.
	 */
	public void openFragment(String type){
		LinearLayout layout = findViewById(R.id.fragment_layout);
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fileFragment = new FileExplorerFragment();
		Bundle bundle = new Bundle();
		bundle.putString("val", type);
		fileFragment.setArguments(bundle);
		fragmentTransaction.replace(layout.getId(), fileFragment, "fragment");
		fragmentTransaction.commit();
	}

	/**
	 * Balances the registerReceiver call made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(appChangeReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
	  // In the explorer's selection mode, Back leaves that mode: it swaps the toolbars, unchecks
	  // every item and refreshes. Otherwise, while the explorer shows, it returns to the grid and
	  // hides the folder button.
	  if(fragmentLayout.getVisibility() == View.VISIBLE && fileFragment.adapter.checkable) {
	   fileFragment.adapter.checkable = false;
	   findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
	   findViewById(R.id.toolbar_layout).setVisibility(View.GONE);
	   for (int i = 0; i < fileFragment.adapter.items.size(); i++) { 
		fileFragment.adapter.items.get(i).setChecked(false);	   	
	   }
	   fileFragment.adapter.notifyDataSetChanged();
	  } else if (fragmentLayout.getVisibility() == View.VISIBLE) {
	    gridLayout.setVisibility(View.VISIBLE);
	    fragmentLayout.setVisibility(View.GONE);
	    folderButton.setVisibility(View.GONE);
            if (startMenu.getVisibility() == View.VISIBLE) { hideStartMenu(); }          
	  }
	  // Whichever branch ran, the method then starts BackActivity and finishes this activity.
	  startActivity(new Intent(MainActivity.this, BackActivity.class));	
	  finish();
	}

	@Override
    protected void onResume() {
        super.onResume();
    }
}
