// Stand-in for the Dialogs library's InputDialog: a dialog with a text field; a button raises
// dialog_result with its DialogResponse, and Input then holds the typed text.
package anywheresoftware.b4a.agraham.dialogs2;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private String input = "", hint = "";
    private EditText field;

    public void setInput(String input) {
        this.input = input;
    }

    public String getInput() {
        if (field != null)
            input = field.getText().toString();
        return input;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Object ShowAsync(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon, boolean cancelable) {
        field = new EditText(ba.currentActivity());
        field.setSingleLine();
        field.setText(input);
        field.setHint(hint);
        // icon is ignored in this stub, while the Dialogs library shows it as the dialog's icon.
        AlertDialog d = Common.showDialog(ba, "dialog_result", title, message, positive, cancel, negative, field);
        d.setCancelable(cancelable);
        return d;
    }
}
