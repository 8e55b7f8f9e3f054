/*
 * Loads, scales, compresses and Base64-encodes images, and supports a crop step. The public
 * toBase64 overloads forward to private bitmapToString. The Uri overload decodes the file at the
 * Uri's path and recompresses it as JPEG until it fits a size limit in KB. The Bitmap overload
 * stretches the image to 358x411 and compresses it once. Both then re-enable an optional view on
 * the UI thread, and toBitmap reverses the encoding. getCropAreaStr, startCropActivity and
 * compressPicture cover cropping: a rectangle centred on the screen, launching the crop activity,
 * and a decode bounded to about 1024 pixels.
 */
package com.neusoft.tianjin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import com.neusoft.si.base.core.helper.AppSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import tech.gaolinfeng.imagecrop.lib.ImageCropActivity;

/**
 * 类功能描述： 照相变成Base64
 * <p/>
 * 
 */
public class ImgUtil {

	/**
	 * Uses the smaller of the two rounded ratios, so the sampled image stays at least as large as
	 * the target on its tighter side.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		// 如果源图片的宽或高大于我们设定图片的宽或高

		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			int heightRatio = Math.round((float) height / (float) reqHeight);
			int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		// Odd values drop by one and anything below 2 becomes 1. For example, a 3000x4000 source
		// with a 1000x1000 target gives ratios 3 and 4; the minimum is 3, which is odd, so the
		// result is 2.
		if (inSampleSize % 2 != 0)
			inSampleSize = inSampleSize - 1;
		if (inSampleSize <= 1)
			inSampleSize = 1;
		return inSampleSize;
	}

	/**
	 * 获取压缩后的图片
	 * 
	 * @param options
	 *            参数
	 * @param maxlen
	 *            目标大小（KB）
	 * @param context
	 *            上下文
	 * @param inUri
	 *            原图Uri
	 * @return 压缩后图片
	 */
	private static Bitmap calculateInSampleSize(BitmapFactory.Options options,
			double maxlen, Context context, Uri inUri) throws IOException {

		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		double inSampleSize = 1D;
		InputStream inputS = null;
		byte[] buffer = new byte[4096];
		long max = 0;
		int by = 0;
		max = 0;

		inputS = context.getContentResolver().openInputStream(inUri);
		if (inputS != null) {
			while ((by = inputS.read(buffer)) != -1) {
				max += by;
			}

			// The stream is read to its end to count its bytes. The factor is the square root of
			// size over target, because sampling by k divides the pixel count by k squared; for
			// example, 4 MB with maxlen 256 gives sqrt(16) = 4.
			inSampleSize = Math.sqrt(max / ((double) 1024 * maxlen));
		}

		options.inJustDecodeBounds = false;
		// Calculate ratios of height and width to requested height and width
		options.outHeight = (int) (height / inSampleSize);
		options.outWidth = (int) (width / inSampleSize);
		// Rounds the factor to the nearest integer, so 2.6 becomes 3.
		options.inSampleSize = (int) (0.5 + inSampleSize);
		Bitmap sbmp = BitmapFactory.decodeStream(inputS, null, options);

		if (inputS != null) {
			inputS.close();
		}
		Bitmap tmpBitmap = Bitmap.createScaledBitmap(sbmp, sbmp.getWidth(),
				sbmp.getHeight(), false);
		if (sbmp.isRecycled()) {
			sbmp.recycle();
		}
		return tmpBitmap;
	}

	/**
	 * 根据图片路径读取图片
	 * 
	 * @param srcPath
	 *            图片路径
	 * @return 图片
	 */
	private static Bitmap getSmallBitmap(String srcPath) {
		// Decodes the file at full size; no scaling is applied despite the name.
		return BitmapFactory.decodeFile(srcPath);
	}

	private static Bitmap getSmallBitmap(Bitmap bm) {
		Matrix m = new Matrix();
		// Scales both sides to 80%, so 1000x800 becomes 800x640. The input is recycled, so callers
		// must not use bm afterwards.
		m.postScale(0.80f, 0.80f);

		Bitmap bitmap2 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m,
				true);
		bm.recycle();
		return bitmap2;
	}

	private static Bitmap getSizeBitmap(Bitmap bm, float width, float height) {
		// 获得图片的宽，高
		int mWidth = bm.getWidth();
		int mHeight = bm.getHeight();
		// 计算缩放比例
		Matrix matrix = new Matrix();
		// Separate x and y factors stretch the image to exactly width by height, ignoring its
		// aspect ratio; for example, 716x822 to 358x411 gives 0.5 on both axes. The input bitmap
		// is recycled afterwards.
		float scaleWidht = width / mWidth;
		float scaleHeight = height / mHeight;

		matrix.postScale(scaleWidht, scaleHeight);
		// 得到新的图片
		Bitmap bitmap2 = Bitmap.createBitmap(bm, 0, 0, mWidth, mHeight, matrix,
				true);
		bm.recycle();
		return bitmap2;
	}

	/**
	 * 根据图片大小计算的inSampleSize，得到压缩后图片
	 * 
	 * @param act
	 *            Activity
	 * @param inUri
	 *            图片Uri
	 * @param maxlen
	 *            目标大小（KB）
	 * @return 压缩后图片
	 */
	private static Bitmap getSmallBitmap(Activity act, Uri inUri, int maxlen)
			throws IOException {
		// 获取图片的宽高，并不把图片加载到内存中
		InputStream inputStream = act.getContentResolver().openInputStream(inUri);

		BitmapFactory.Options o = new BitmapFactory.Options();
		// With inJustDecodeBounds set, this first decode fills in only outWidth and outHeight and
		// allocates no pixels.
		o.inJustDecodeBounds = true;
		o.inDither = true;
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;

		BitmapFactory.decodeStream(inputStream, null, o);

		// Raw height and width of image
		final int height = o.outHeight;
		final int width = o.outWidth;
		double inSampleSize = 1D;

		byte[] buffer = new byte[4096];
		long max = 0;
		int by = 0;
		max = 0;

		if (inputStream != null) {
			while ((by = inputStream.read(buffer)) != -1) {
				max += by;
			}

			// max and maxlen * 1024 are both integers here, so the quotient is truncated before
			// the square root. For example, 2,000,000 bytes with maxlen 500 gives 2,000,000 /
			// 512,000 = 3, and sqrt(3) ≈ 1.73.
			inSampleSize = Math.sqrt(max / (maxlen * 1024));
		}

		if (inputStream != null) {
			inputStream.close();
		}
		InputStream inputStream2 = null;
		// A second stream is opened because the first one has been read to its end and cannot be
		// decoded again.
		inputStream2 = act.getContentResolver().openInputStream(inUri);

		o.inJustDecodeBounds = false;
		// Calculate ratios of height and width to requested height and width
		o.outHeight = (int) (height / inSampleSize);
		o.outWidth = (int) (width / inSampleSize);
		// Rounds to the nearest integer, so 1.73 becomes 2. A file smaller than the target gives a
		// quotient of 0, which rounds to 0 and is then raised to 1, meaning no downsampling.
		int is = (int) (0.5 + inSampleSize);
		if (is == 0) {
			is = 1;
		}
		o.inSampleSize = is;
		Bitmap sbmp = BitmapFactory.decodeStream(inputStream2, null, o);

		if (inputStream2 != null) {
			inputStream2.close();
		}
		Bitmap tmpBitmap = Bitmap.createScaledBitmap(sbmp, sbmp.getWidth(),
				sbmp.getHeight(), false);
		if (sbmp.isRecycled()) {
			sbmp.recycle();
		}
		return tmpBitmap;
	}

	/**
	 * 把图片压缩成JPEG字节数组
	 * 
	 * @param image
	 * @param compressquality
	 * @param isHandlePic
	 * @param maxLength
	 * @return
	 */
	private static byte[] compressImage(Bitmap image, int compressquality,
			boolean isHandlePic, int maxLength) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int q = 80;
		// The first pass always uses quality 80. When isHandlePic is false, that result is
		// returned as it is, and compressquality and maxLength have no effect.
		image.compress(Bitmap.CompressFormat.JPEG, q, baos);
		if (isHandlePic) {
			int options = 100;
			// The size is tested in whole KB using integer division, so 1,535 bytes counts as 1.
			// Each further pass starts at quality 100 and steps down by 10.
			while (baos.toByteArray().length / 1024 > maxLength
					&& (options > compressquality || options >= 0)) {

				baos.reset();// 重置baos即清空baos
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
				options -= 10;
			}
		}
		return baos.toByteArray();
	}

	/**
	 * 将Uri对应的图片转换为base64编码
	 * 
	 * @param act
	 * @param url
	 * @param view
	 * @param flag
	 * @param maxlen
	 * @return
	 */
	private static String bitmapToString(final Context act, final Uri url,
			final View view, final boolean flag, int maxlen) throws IOException {
		// Decodes the file named by the Uri's path component rather than reading through a
		// ContentResolver, then recompresses it toward maxlen KB.
		byte[] bytes = compressImage(getSmallBitmap(url.getPath()), 80, true,
				maxlen);
		String retString = Base64.encodeToString(bytes, Base64.DEFAULT);
		// act must be an Activity, because it is cast to one for runOnUiThread. The view is
		// re-enabled only when flag is true and encoding produced some text.
		if (!TextUtils.isEmpty(retString)) {
			((Activity) act).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (flag && view != null) {
						view.setEnabled(true);
					}
				}
			});
		}
		return retString;
	}

	/**
	 * 将bitmap转换为base64编码
	 * 
	 * @param act
	 * @param bitmap
	 * @param view
	 * @param flag
	 * @return
	 */
	private static String bitmapToString(final Context act, Bitmap bitmap,
			final View view, final boolean flag) {
		// The image is stretched to a fixed 358x411 whatever its source size, and the input bitmap
		// is recycled by getSizeBitmap. It is then compressed once at quality 80, because
		// isHandlePic is false.
		Bitmap tmpBitmap = getSizeBitmap(bitmap, 358, 411);
		byte[] bytes = compressImage(tmpBitmap, 100, false, 0);
		String retString = Base64.encodeToString(bytes, Base64.DEFAULT);
		((Activity) act).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (flag && view != null) {
					view.setEnabled(true);
				}
			}
		});
		return retString;
	}

	/**
	 * 将Uri对应的图片转成base64
	 * 
	 * @param act
	 * @param url
	 * @param view
	 * @param flag
	 * @param maxlen
	 * @return
	 */
	public static String toBase64(Context act, Uri url, final View view,
			final boolean flag, int maxlen) throws Exception {
		return bitmapToString(act, url, view, flag, maxlen);
	}

	/**
	 * 将Bitmap图片转成base64
	 * 
	 * @param act
	 * @param bm
	 * @param view
	 * @param flag
	 * @return
	 */
	public static String toBase64(Context act, Bitmap bm, final View view,
			final boolean flag) throws Exception {
		return bitmapToString(act, bm, view, flag);
	}

	/**
	 * 
	 * 将Base格式返回的图片信息，转成Bitmap图片格式显示
	 * 
	 * @param input
	 * @return
	 */
	public static Bitmap toBitmap(String input) {
		Bitmap output = null;
		// Empty or null input gives a blank 720x1280 ARGB_8888 bitmap instead of null. A non-empty
		// string that does not decode to an image gives null from decodeByteArray, and malformed
		// Base64 makes Base64.decode throw IllegalArgumentException.
		if (!TextUtils.isEmpty(input)) {
			byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
			output = BitmapFactory.decodeByteArray(decodedBytes, 0,
					decodedBytes.length);
		} else {
			output = Bitmap
					.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);// 720*1280
		}
		return output;
	}

	public static String getOutTempFile(Context act) {
		// Going through Uri.fromFile and getPath yields the plain filesystem path of outTemp.jpg
		// inside the app's temp directory.
		Uri outFileUri = Uri.fromFile(new File(AppSystem
				.getAppTempPath(act), "/outTemp.jpg"));
		return outFileUri.getPath();
	}

	public static String getUriFile(Activity act, Uri inUri) {
		String picturePath = null;

		// Reads the MediaStore data column of the first row; the method returns null when the
		// cursor is null or has no rows.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = act.getContentResolver().query(inUri, filePathColumn,
				null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturePath = cursor.getString(columnIndex);
			}
			cursor.close();
		}
		return picturePath;
	}

	/**
	 * 开始剪切图片
	 * 
	 * @param activity
	 * @param srcPath
	 * @param desPath
	 * @param cropArea
	 * @param faceDetect
	 * @param requestCode
	 */
	public static void startCropActivity(Activity activity, String srcPath,
			String desPath, String cropArea, boolean faceDetect,
			int requestCode) {
		Intent cropIntent = ImageCropActivity.createIntent(activity, srcPath,
				desPath, cropArea, faceDetect);
		activity.startActivityForResult(cropIntent, requestCode);
	}

	/**
	 * 获取剪切区域大小
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getCropAreaStr(Context mContext) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Half-sizes of a 358x442 rectangle centred on the screen. On a 1080x1920 screen this
		// gives "361, 739, 719, 1181" in x1, y1, x2, y2 order.
		int rectWidth = 179;
		// 剪切界面大小 358*442
		int rectHeight = 221;
		int x1 = screenWidth / 2 - rectWidth;
		int x2 = screenWidth / 2 + rectWidth;
		int y1 = screenHeight / 2 - rectHeight;
		int y2 = screenHeight / 2 + rectHeight;

		String cropArea = x1 + ", " + y1 + ", " + x2 + ", " + y2;
		return cropArea;
	}

	public static Bitmap compressPicture(String desPath, String outPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		Bitmap desbitmap = null;

		// This bounds-only pass just fills in outWidth and outHeight so the scale factor can be
		// worked out before the real decode.
		bitmap = BitmapFactory.decodeFile(desPath, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 1024f;// 这里设置高度为1024f
		float ww = 1024f;// 这里设置宽度为1024f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		float be = 1f;// be=1表示不缩放
		// Example: 3000x2000 gives be = 3000/1024 = 2.93. When w equals h, the width branch
		// applies.
		if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (float) w / ww;
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (float) h / hh;
		}
		if (be <= 0)
			be = 1;
		// The cast truncates be, so 2.93 becomes 2 and the decode gives about 1500x1000.
		// createScaledBitmap then brings it to w/be by h/be, which is 1024x682 for a 3000x2000
		// source.
		newOpts.inSampleSize = (int) be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		bitmap = BitmapFactory.decodeFile(desPath, newOpts);

		desbitmap = Bitmap.createScaledBitmap(bitmap, (int) (w / be),
				(int) (h / be), true);

		return desbitmap;
	}

}
