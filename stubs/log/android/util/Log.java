package android.util;

/**
 * Stand-in for Android's log off the phone, in the desktop stand-in and the tests: prints the
 * line.
 */
public final class Log {
    public static int i(String tag, String msg) {
        System.out.println(tag + ": " + msg);
        return 0;
    }
}
