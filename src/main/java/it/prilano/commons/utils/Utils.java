package it.prilano.commons.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import it.prilano.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Generic utilities.
 * 
 */
public final class Utils {
    public static final String TAG = "Relax Banking";
	
	/** Generic network wifi. */
	public static final int NETWORK_WIFI = 1;
	
	/** Generic network 3G. */
	public static final int NETWORK_3G = 2;

	/**
	 * Configs not listed fall back to 1 byte per pixel.
	 */
	public static int getBytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565) {
            return 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        return 1;
    }
	
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

    @TargetApi(14)
	public static boolean hasSoftwareBottomBar(Context context) {
        boolean hasSoftwareKeys;
        // Below API 14 the device is treated as having software keys without querying.
        if (Build.VERSION.SDK_INT < 14) {
            hasSoftwareKeys = true;
        } else {
            hasSoftwareKeys = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasSoftwareKeys;
    }

	/** Converte da dip a pixel. */
	public static float dip2pixel(Context context, float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}

    /** Converte da dip a pixel. */
    public static float dip2pixel(Context context, int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
	/** Converte da pixel a dip. */
    public static float pixel2dip(Context context, int pixel) {
        // The float cast avoids integer division: 240/160 gives 1.5, not 1. At densityDpi 320 the
        // ratio is 2, so 100 px gives 50 dip.
        return (pixel / (context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT));
    }

	/** Converte da pixel a dip. */
	public static float pixel2dip(Context context, float pixel) {
		return (pixel / (context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT));
	}

	/**
     * Returns a psuedo-random number between min and max, inclusive.
     * 
     * @param min Minimum value
     * @param max Maximum value. Must not be less than min.
     * @return Integer between min and max, inclusive.
     * @see java.util.Random#nextInt(int)
     */
    public static int randInt(int min, int max) {
        // Example: min 1, max 6 gives nextInt(6), so 0..5 plus 1 is 1..6. If max is below min the
        // bound is not positive and nextInt throws IllegalArgumentException.
        Random rand = new Random();
        // nextInt is normally exclusive of the top value, so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    
    public static int convertId(String id) {
        return Integer.parseInt(id);
    }
    
	public static boolean isInForeground(final Context context) {
		final String packageName = context.getPackageName();
		final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		if (Build.VERSION.SDK_INT >= 21) {
			final List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
			if (processes == null) {
				return false;
			}
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& packageName.equals(process.processName)) {
					return true;
				}
			}
			return false;
		}
		// Only the topmost task is requested. An empty list makes get(0) throw
		// IndexOutOfBoundsException.
		final List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
		final String topPackageName = taskInfo.get(0).topActivity.getPackageName();

		if (topPackageName.equals(packageName)) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isHtml(String text) {
		// Text counts as HTML whenever parsing changes it, so plain text with entities such as
		// &amp; or collapsible whitespace also counts.
		return !Html.fromHtml(text).toString().equals(text);
	}
	
	public static boolean isInsideCircle(int inside_x, int inside_y, int radius, int circle_x, int circle_y){
		//INSIDE=distance
		//OUTSIDE>distance
		int distance = (int) Math.sqrt(Math.pow(inside_x - circle_x, 2) + Math.pow(inside_y - circle_y, 2));
		// The distance is truncated to int first. Offsets (4,4) give about 5.66, which becomes 5
		// and counts as inside radius 5.
		return distance <= radius;
		
	}
	
    public static byte[] loadAll(InputStream is) throws IOException
    { 
        ByteArrayOutputStream w = new ByteArrayOutputStream();
        // Reads 16 KB chunks until read returns -1. The stream is not closed here.
        byte[] tmp = new byte[16384];
        for(;;)
        {
            int n = is.read(tmp);
            if(n==-1) break;
            w.write(tmp, 0, n);
        }
        return w.toByteArray();
    }
    
    /**
     * The method converts list of Integer values to array of int values.
     * 
     * @param list List with {@code Integer} values to be converted.
     * @return An int array with values.
     */
    public static int[] toIntArray(final List<Integer> list) {
        final int[] ret = new int[list.size()];
        int i = 0;
        for (Integer e : list) {
            // A null element throws NullPointerException on unboxing.
            ret[i++] = e.intValue();
        }
        return ret;
    }
    
	public static String insertStringAt(String s, String string, int position) {
		// position must be within 0..s.length(). Equal to the length appends.
		return s.substring(0, position) + string + s.substring(position, s.length());
	}
	
	public static String replaceCharAt(String original, Character c, int index) {
		StringBuilder stringBuilder = new StringBuilder(original);
		
		// A null character deletes the char at index instead of replacing it, so the result is one
		// shorter.
		if (c != null) {
			stringBuilder.setCharAt(index, c);
		} else {
			stringBuilder.deleteCharAt(index);
		}
		
		return stringBuilder.toString();
	}
	
	public static String deleteCharFromString(String original, Character c) {
		StringBuilder stringBuilder = new StringBuilder();
		for(int i =0;i<original.length();i++) {
			// c is unboxed for each comparison, so a null c throws NullPointerException.
			if (original.charAt(i) != c) {
				stringBuilder.append(original.charAt(i));
			}
		}
		return stringBuilder.toString();
	}
	
	public static int countCharInString(char c, String string) {
		int counter = 0;
		char[] value = new char[string.length()];
		string.getChars(0, string.length(), value, 0);
		
		for (char ch : value) {
			if (ch == c) {
				counter++;
			}
		}

		return counter;
	}
	
	public static void closeApp() {
        // Ends the process at once, without finishing activities.
        android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Applica un arrotondamento standard ROUND_HALF_UP
	 * 
	 * @param value valore su cui applicare l'arrotondamento
	 * @param precision quantita di cifre decimali da considerare
	 * @return BigDecimal rappresentante il valore arrotondato
	 */
	public static BigDecimal round(float value, int precision) {
		// Float.toString keeps the float's short decimal form, so 2.675f becomes "2.675" and
		// rounds to 2.68. The raw binary value of the float is not what gets rounded.
		return new BigDecimal(Float.toString(value)).setScale(precision, BigDecimal.ROUND_HALF_UP);
	}
	
	public static boolean touchInBounds(float touchX, float touchY, View view) {
		boolean x; boolean y;
		// Edges are exclusive, so a touch exactly on a border is outside. Bounds are in parent
		// coordinates, shifted by the view's translation.
		x = view.getLeft() + view.getTranslationX() < touchX &&
			view.getRight() + view.getTranslationX() > touchX;
		
		y = view.getTop() + view.getTranslationY() < touchY &&
			view.getBottom() + view.getTranslationY() > touchY;
		
		return x & y;
	}

	public static void restartActivity(FragmentActivity activity) {
			// The same intent is reused, so the restarted activity gets the same extras.
			Intent intent = activity.getIntent();
	        activity.finish();
	        activity.startActivity(intent);
	}

	public static String getShortMonth(int month, Context ctx) {
		String ret = "";
		// month is zero-based. Out-of-range values return the one-based number as text, e.g. 12
		// gives "13" and -1 gives "0".
		switch (month) {
		case 0:
			ret = ctx.getResources().getString(R.string.gen);
			break;
		case 1:
			ret = ctx.getResources().getString(R.string.feb);
			break;
		case 2:
			ret = ctx.getResources().getString(R.string.mar);
			break;
		case 3:
			ret = ctx.getResources().getString(R.string.apr);
			break;
		case 4:
			ret = ctx.getResources().getString(R.string.mag);
			break;
		case 5:
			ret = ctx.getResources().getString(R.string.giu);
			break;
		case 6:
			ret = ctx.getResources().getString(R.string.lug);
			break;
		case 7:
			ret = ctx.getResources().getString(R.string.ago);
			break;
		case 8:
			ret = ctx.getResources().getString(R.string.set);
			break;
		case 9:
			ret = ctx.getResources().getString(R.string.ott);
			break;
		case 10:
			ret = ctx.getResources().getString(R.string.nov);
			break;
		case 11:
			ret = ctx.getResources().getString(R.string.dic);
			break;
		
		default:
			ret = ""+(month+1);
			break;
		}
		return ret;
	}
    
	/**
	 * Formatta un valore con due decimali e separatore delle migliaia (formato italiano)
	 */
	public static String formatTwoDecimal(final BigDecimal value) {
		if(value != null) {
			// Uses Italian separators: 1234567.5 gives "1.234.567,50". The value goes through a
			// double before formatting.
			DecimalFormat df = new DecimalFormat("###,##0.00", new DecimalFormatSymbols(Locale.ITALY));
			return df.format(value.doubleValue());
		}
		return null;
	}
	
	public static String formatCaratteriAccentati(String string){
		String stringToReturn = string; 
		if(string.contains("Ã©")){
			stringToReturn = stringToReturn.replaceAll("Ã©", "é");
		}
		if(string.contains("Ã¨")){
			stringToReturn = stringToReturn.replaceAll("Ã¨", "è");
		}
		if(string.contains("Ã¬")){
			stringToReturn = stringToReturn.replaceAll("Ã¬", "ì");
		}
		if(string.contains("Ã²")){
			stringToReturn = stringToReturn.replaceAll("Ã²", "ò");
		}
		if(string.contains("Ã¹")){
			stringToReturn = stringToReturn.replaceAll("Ã¹", "ù");
		}
		if(string.contains("Â¿")){
			stringToReturn = stringToReturn.replaceAll("Â¿", "'");
		}  
		return stringToReturn;
	}
	
	/**
	 * Controlla una mail
	 * @param address mail
	 * @return risultato
	 */
	public static boolean ctrlMail(String address) {
		String step1 = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(step1);
        Matcher result = pattern.matcher(address);
        return (result.matches());
	}
	
	/**
	 * Controlla un valore numerico
	 * N.B. il numero generalmente è contenuto in una stringa, se si vuole ctrllare un numero senza 
	 * caratteri si può convertire questo col seguente codice
	 * String.valueOf(number)
	 */
	public static boolean ctrlNumero(String value) {
		// matches() checks the whole string: 2 to 4 digits, then at least one digit, dash, dot,
		// comma, space or slash. So "12-" matches and "12" does not.
		String step1 = "^[0-9]{2,4}[0-9-., /]+";
		Pattern pattern = Pattern.compile(step1);
        Matcher result = pattern.matcher(value);
        return (result.matches());
	}
	
}
