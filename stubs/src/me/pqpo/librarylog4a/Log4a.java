// Stand-in for Log4a (me.pqpo.librarylog4a.Log4a), which no package registry serves. The app logs
// through android.util.Log (util.LogUtil) and sets up no Log4a logger, so release has no buffered
// log to flush or file to close.
package me.pqpo.librarylog4a;

public class Log4a {
    public static void release() {
    }
}
