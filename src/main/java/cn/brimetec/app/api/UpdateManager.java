/*
 * Checks the network type and the app's version, offers an update dialog, downloads the new APK
 * and passes it to the system installer. showCustomizeNotification shows the prompt, and its OK
 * button creates the progress dialog and calls downloadAPK. The download callbacks post messages
 * to prohandler: what 2 updates progress and installs at exactly 100, and what 3 reports failure.
 * installAPK hands the saved path to openAPKFile, which requires the APK's signatures to equal the
 * installed app's before it builds an install intent for the running Android version. The instance
 * must be built on a thread with a Looper, and its Context must be an Activity.
 */
package cn.brimetec.app.api;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class UpdateManager {
	/* 下载结束 */
	private static final int DOWNLOAD_FINISHSHOWDIALOG = 3;
	private static final int HTTP_SUCCESS = 4;

	/**
	 * Set by the constructor. installAPK casts it to Activity, so any other Context ends in a
	 * ClassCastException there.
	 */
	private Context mContext;

	private Handler mhandle;
	/* 是否取消更新 */
	private boolean mIsCancel = false;
	/* 进度条 */
	private int mProgress;
	/* 版本号 */
	private String mVersion_code;
	/* 下载路径 */
	private String mSavePath;
	/* 网络类型 */
	public static final int NETWORKTYPE_INVALID = 0;
	public static final int NETWORKTYPE_WAP = 1;
	public static final int NETWORKTYPE_2G = 2;
	public static final int NETWORKTYPE_3G = 3;
	public static final int NETWORKTYPE_WIFI = 4;
	NotificationManager mnotiManager;
	Notification noti;
	RemoteViews remoteView;

	/**
	 * Static, so it is shared by every instance. It starts at 5, which matches no NETWORKTYPE
	 * constant, and getNetWorkType leaves it unchanged when a connected network is neither WIFI
	 * nor MOBILE.
	 */
	public static int mNetWorkType = 5;
	private int versioncode;
	private String version;
	private String meta;

	/**
	 * Created only by DialogInstall and then kept, so later DialogInstall calls show nothing.
	 * showCustomizeNotification uses its own local dialog instead.
	 */
	CustomDialog customDialog = null;
	private boolean isSHow = false;
	/**
	 * Created by the OK click in showCustomizeNotification just before downloadAPK runs.
	 * prohandler case 2 uses it with no null check.
	 */
	private CustomDialogProGress dialogProGress;

	private LinearLayout layout;
	private int localcode;

	public static boolean isDown = false;
	public static int FINISH_HOME = 123;
	private Boolean isClick;

	/**
	 * The whole body is inside the null check, so the message argument matters only on the first
	 * call. OK installs and stores false in the isshow preference, while cancel passes "1" to
	 * MainActivity.SaveValue.
	 */
	private void DialogInstall(String updateMsg) {
		if (customDialog == null) {
			customDialog = new CustomDialog(mContext, "更新提示", updateMsg, "取消", "更新");
			customDialog.setCancelable(false);
			customDialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
				@Override
				public void onCustomDialogOKClick() {
					installAPK();
					customDialog.dismiss();
					SaveValue(mContext, false);
				}

				@Override
				public void onCustomDialogCancelClick() {
					MainActivity.SaveValue(mContext, "1");
					customDialog.dismiss();
				}
			});
			if (!customDialog.isShowing()) {
				customDialog.show();
			}
		}
	}

	/**
	 * Created with the no-argument constructor while the instance is built, so it binds to that
	 * thread's Looper and runs every case there. Android throws if that thread has no Looper.
	 */
	Handler prohandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// msg.obj is a boxed Integer. Appending it to an empty string and parsing the
				// result gives back the int, while a null obj would make parseInt throw on "null".
				int num = Integer.parseInt(msg.obj + "");
				if (getNetWorkType(mContext) == UpdateManager.NETWORKTYPE_WIFI) {
					if (num >= 100) {
						if (dialogProGress != null) {
							dialogProGress.dismiss();
						}
						// The sleep happens on the new thread, so it does not delay DialogInstall,
						// which is called at once on the handler's thread.
						new Thread() {
							@Override
							public void run() {
								super.run();
								Looper.prepare();
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}.start();
						DialogInstall("uiioo");
					}
				}
				break;
			case 2:
				int pro = Integer.parseInt(msg.obj + "");
				dialogProGress.setProgress(pro);
				dialogProGress.setText("已下载" + pro + "%");
				// Only an exact 100 triggers installation, whether it came from onLoading or from
				// the fallback in onSuccess.
				if (pro == 100) {
					dialogProGress.dismiss();
					installAPK();
				}
				break;
			case 3:
				// Sent by onFailure. The dismissal is guarded, so a failure that arrives before
				// the progress dialog exists is still handled.
				Toast.makeText(mContext, "下载失败，请稍后重试！", Toast.LENGTH_LONG).show();
				if (dialogProGress != null) {
					if (dialogProGress.isShowing()) {
						dialogProGress.dismiss();
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 弹出对话框
	 */
	public void showCustomizeNotification(String version, final String updateMesage, final String downLoadUrl, final String forced_updating) {
		this.version = version;
		boolean forced = false;
		final CustomDialog customDialog = new CustomDialog(mContext, "版本更新:" + version, updateMesage, "取消", "更新");
		// "0" shows the cancel button and lets back and outside taps close the dialog. "1" hides
		// the button and blocks both. Any other value leaves forced false, which blocks closing,
		// and does not change the button. A null forced_updating throws at equals.
		if (forced_updating.equals("0")) {
			forced = true;
			customDialog.cancelBtsetVisibility(true);
		} else if (forced_updating.equals("1")) {
			forced = false;
			customDialog.cancelBtsetVisibility(false);

		}
		customDialog.setCancelable(forced);
		customDialog.setCanceledOnTouchOutside(forced);
		customDialog.getWindow().setWindowAnimations(R.style.DialogBottomAnim);
		customDialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
			@Override
			public void onCustomDialogOKClick() {
				dialogProGress = new CustomDialogProGress(mContext, "正在更新", updateMesage, "下载进度", "已下载");
				dialogProGress.setCancelable(false);
				dialogProGress.show();
				downloadAPK(downLoadUrl);
			}

			@Override
			public void onCustomDialogCancelClick() {
				customDialog.dismiss();

			}
		});
		customDialog.show();
	}

	/**
	 * Writes the boolean under key "value" in the private preferences file "isshow". commit writes
	 * synchronously, and its result is ignored. getvalue reads the same key and defaults to false.
	 */
	public static void SaveValue(Context context, boolean value) {
		SharedPreferences settings = context.getSharedPreferences("isshow", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("value", value);
		editor.commit();
	}

	public static boolean getvalue(Context context) {
		SharedPreferences settings = context.getSharedPreferences("isshow", 0);
		boolean value = settings.getBoolean("value", false);
		return value;
	}

	public void downloadAPK(String downLoadUrl) {

		// If external storage is not mounted, mSavePath is not set here, so the download gets the
		// path from an earlier call, or null on the first call.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				// mSavePath receives the full target file path, not a directory, and installAPK
				// later passes this same path to openAPKFile.
				mSavePath = getApkPath("ybh");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		HttpUtils httpUtils = new HttpUtils(10000);
		httpUtils.download(downLoadUrl, mSavePath, false,// 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载
				false,// 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
				new RequestCallBack<File>() {
					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						// Float division avoids truncation to 0: current 512 of total 2048 gives
						// 0.25, times 100, which is cast to 25. With total 0 the result is
						// infinite or NaN, and the int cast turns these into Integer.MAX_VALUE or
						// 0.
						mProgress = (int) (((float) current / total) * 100);
						Message message = new Message();
						message.what = 2;
						message.obj = mProgress;
						prohandler.sendMessage(message);
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onFailure(HttpException exception, String errorMessage) {
						Log.e("x", "下载失败了：" + exception.getMessage());
						prohandler.sendEmptyMessage(3);
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						// Installation starts when case 2 in prohandler sees progress of 100. If the
						// last reported progress was not 100, a progress of 100 is posted here.
						isDown = true;
						if (mProgress != 100) {
							Message message = new Message();
							message.what = 2;
							message.obj = 100;
							prohandler.sendMessage(message);
						}
						Log.i("x", "下载成功了");
					}
				});
	}

	protected void installAPK() {

		File apkfile = new File(mSavePath, "ybh" + ".apk");
		openAPKFile((Activity) mContext,mSavePath);
	}

	public void openAPKFile(Activity mContext , String fileUri) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File apkFile = new File(fileUri);
                // The signature check runs before any intent is built. A missing, unreadable or
                // differently signed APK stops here with the failure toast.
                if (!hasMatchingSignature(mContext, apkFile)) {
                    Toast.makeText(mContext, "下载失败，请稍后重试！", Toast.LENGTH_LONG).show();
                    return;
                }
                // From API 24 on, the file goes out as a FileProvider content URI. The authority must
                // match a provider declared as the package name plus ".fileProvider".
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    // setFlags replaces all flags, so this branch grants read access to the URI
                    // without FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                    // On API 26 and later, installation stops here until the user allows this app
                    // to install packages. The settings screen opens, and nothing in this class
                    // retries afterwards.
                    boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission){
                        Toast.makeText(mContext, "请允许安装未知来源权限", Toast.LENGTH_LONG).show();
                        startInstallPermissionSettingActivity();
                        return;
                    }
                    intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", apkFile), "application/vnd.android.package-archive");
                    // setFlags clears earlier flags, and addFlags then adds the grant, so both
                    // NEW_TASK and URI read access end up set.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                PackageManager manager = mContext.getPackageManager();
                // The installer starts only if some activity resolves the intent. If none does,
                // the method returns with no toast.
                List<ResolveInfo> infoList = manager.queryIntentActivities(intent, 0);
                if(infoList.size() > 0) {
                    mContext.startActivity(intent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(mContext, "安装失败，请稍后重试！", Toast.LENGTH_LONG).show();
            }
        }

        private boolean hasMatchingSignature(Context context, File apkFile) {
            try {
                PackageManager pm = context.getPackageManager();
                // Reads the signatures of the downloaded archive without installing it. Null info
                // or an empty signature list counts as a mismatch.
                PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                    return false;
                }
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // Arrays.equals compares element by element in order, so the new APK must carry
                // the same signatures in the same order as the installed app.
                return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Opens the system screen for unknown-source installs without naming this package.
         * NEW_TASK lets it start from any Context.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        private void startInstallPermissionSettingActivity() {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

	/**
	 * getNetWorkType maps true to NETWORKTYPE_3G and false to NETWORKTYPE_2G; for example, LTE
	 * gives 3 and EDGE gives 2. UNKNOWN and any type not listed count as slow.
	 */
	private static boolean isFastMobileNetwork(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return false; // ~ 50-100 kbps
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return false; // ~ 14-64 kbps
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return false; // ~ 50-100 kbps
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return true; // ~ 400-1000 kbps
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return true; // ~ 600-1400 kbps
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return false; // ~ 100 kbps
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return true; // ~ 2-14 Mbps
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return true; // ~ 700-1700 kbps
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return true; // ~ 1-23 Mbps
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return true; // ~ 400-7000 kbps
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true; // ~ 1-2 Mbps
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return true; // ~ 5 Mbps
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return true; // ~ 10-20 Mbps
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false; // ~25 kbps
		case TelephonyManager.NETWORK_TYPE_LTE:
			return true; // ~ 10+ Mbps
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return false;
		default:
			return false;
		}
	}

	public static int getNetWorkType(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

		// Type names are compared ignoring case. A mobile connection with a default proxy host
		// counts as WAP whatever its speed.
		if (ni != null && ni.isConnected()) {
			String type = ni.getTypeName();

			if (type.equalsIgnoreCase("WIFI")) {
				mNetWorkType = NETWORKTYPE_WIFI;
			} else if (type.equalsIgnoreCase("MOBILE")) {
				String proxyHost = Proxy.getDefaultHost();
				mNetWorkType = TextUtils.isEmpty(proxyHost) ? (isFastMobileNetwork(ctx) ? NETWORKTYPE_3G : NETWORKTYPE_2G) : NETWORKTYPE_WAP;
			}
		} else {
			mNetWorkType = NETWORKTYPE_INVALID;
		}
		return mNetWorkType;
	}

	public int getVersionCode() throws Exception {
		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
		return packInfo.versionCode;
	}

	/**
	 * 版本号比较
	 * 
	 * @return
	 */
	protected boolean isUpdate() {
		boolean isUpdate = false;
		// mVersion_code must hold a decimal integer; null or other text makes parseInt throw
		// NumberFormatException before any comparison.
		int newVerCode = Integer.parseInt(mVersion_code);
		int verCode = 1;
		try {
			// If this package's info cannot be read, verCode stays 1, so any newer code above 1
			// reports an update.
			verCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The test is strictly greater: 12 against an installed 11 is an update, and 11 against 11
		// is not.
		if (newVerCode > verCode) {
			isUpdate = true;
		}
		return isUpdate;

	}

	public static String getFileMD5(File file) {
		// Returns null for a missing path or a directory, and also for any read or digest error
		// below.
		if (!file.isFile()) {
			return null;
		}
		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			// Reads in 1024-byte chunks, so the whole file is never held in memory. Only the len
			// bytes actually read go into the digest.
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Padded to 32 hex characters, since BigInteger drops leading zeros.
		BigInteger bigInt = new BigInteger(1, digest.digest());
		return String.format("%032x", bigInt);
	}

	/**
	 * mkdirs creates YBH as well when it does not exist yet.
	 */
	public static String getApkPath(String name) throws IOException {
		// The path is built by concatenating onto the external storage root. The mkdirs result is
		// ignored, so the path is returned even if the directory could not be created.
		File tmpDir = new File(Environment.getExternalStorageDirectory() + "/YBH");
		String imageName = name + ".apk";
		File file = new File(tmpDir + "/ApkDownLoad");
		if (!file.exists()) {
			file.mkdirs();
		}
		// The name is placed inside the download directory, for example
		// "<external>/YBH/ApkDownLoad/ybh.apk".
		String str = file + "/" + imageName;
		return str;
	}

}
