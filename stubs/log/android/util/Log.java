package android.util;

/**
 * Stand-in for Android's log on the desktop: prints the line.
 */
public final class Log {
    public static int i(String tag, String msg) {
        System.out.println(tag + ": " + msg);
        return 0;
    }
}
