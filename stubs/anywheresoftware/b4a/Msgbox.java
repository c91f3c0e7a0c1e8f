// Stand-in for the B4A runtime's Msgbox: the flag the activities keep while dialogs close. The async
// dialogs here close themselves when answered, so dismiss has nothing left to close.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onlyNonBlocking) {
    }
}
