// Stand-in for the B4A runtime's SpinnerWrapper: a drop-down list of strings; choosing an item
// raises ItemClick(position, value), setting the selection from code does not.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    public static class B4ASpinner extends Spinner {
        int textColor = 0xFF000000, dropdownTextColor = 0xFF000000, dropdownBackgroundColor = 0xFFFFFFFF;
        /** The position set from code, whose selection event is not the user's. */
        int fromCode = 0;
        final ArrayAdapter<String> adapter;

        public B4ASpinner(Context context) {
            super(context, Spinner.MODE_DROPDOWN);
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    tv.setTextColor(textColor);
                    return tv;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
                    tv.setTextColor(dropdownTextColor);
                    tv.setBackgroundColor(dropdownBackgroundColor);
                    return tv;
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }
    }

    @Override
    protected View createView(Context context) {
        return new B4ASpinner(context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final B4ASpinner s = getObject();
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == s.fromCode) {
                    s.fromCode = -1;
                    return;
                }
                s.fromCode = -1;
                ba.raiseEvent(s, eventName + "_itemclick", position, s.adapter.getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Add(String item) {
        getObject().adapter.add(item);
    }

    public void setSelectedIndex(int index) {
        getObject().fromCode = index;
        getObject().setSelection(index);
    }

    public void setTextColor(int color) {
        getObject().textColor = color;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setDropdownTextColor(int color) {
        getObject().dropdownTextColor = color;
    }

    public void setDropdownBackgroundColor(int color) {
        getObject().dropdownBackgroundColor = color;
    }
}
