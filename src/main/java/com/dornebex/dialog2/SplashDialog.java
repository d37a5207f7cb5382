/*
 * Full-screen dialog that shows a splash image decoded from the app's assets and closes itself 2.5
 * seconds later. If no image could be loaded, it closes at once. The layout and the image view are
 * looked up by name through ResourceUtil.
 */
package com.dornebex.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dornebex.ui.UiHelper;
import com.dornebex.util.ResourceUtil;

import java.io.InputStream;

public final class SplashDialog extends Dialog{
	/**
	 * Static, so every SplashDialog shares this view slot, and each onCreate overwrites it.
	 */
	private static ImageView splashImage;
	private Context context;
	/**
	 * Static, so the decoded bitmap is shared across instances; the null check in onCreate reads
	 * it.
	 */
	private static Bitmap welcomeImage = null;

	public SplashDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public SplashDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(context, "sh_show_flash_activity"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		splashImage = findViewById(ResourceUtil.getId(context, "iv_show_bg"));
		AssetManager assetManager = context.getAssets();
		// Any exception while opening or decoding the asset is swallowed, and the null check below
		// decides what happens next.
		try {
			InputStream inputStream = assetManager.open("sh_start_image.jpg");
			welcomeImage = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			splashImage.setImageBitmap(welcomeImage);
		} catch (Exception e) {

		}
		if (welcomeImage != null) {
			Handler handler = new Handler();
			// The Handler is bound to the looper of the thread running onCreate. SplashDismissTask
			// only calls dismiss() on this dialog, after 2500 ms.
			handler.postDelayed(new SplashDismissTask(this), 2500);
		} else {
			UiHelper.logInfo("No adding welcomeImage");
			dismiss();
		}
	}
}
