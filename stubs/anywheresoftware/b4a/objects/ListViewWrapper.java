// Stand-in for the B4A runtime's ListViewWrapper: rows of two labels and a bitmap laid out like the
// template views of getTwoLinesAndBitmap; a tap raises ItemClick(position, first text).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[0];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return twoLinesAndBitmap.row(parent, items.get(position));
        }
    };

    /** The template of the two-lines-and-bitmap rows: each row copies these views' places and looks. */
    public static class TwoLinesAndBitmapLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel = new LabelWrapper();
        public ImageViewWrapper ImageView = new ImageViewWrapper();
        private int itemHeight;

        TwoLinesAndBitmapLayout(Context c) {
            Label.setObject(new TextView(c));
            SecondLabel.setObject(new TextView(c));
            ImageView.setObject(new ImageView(c));
            ImageView.SetLayout(Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(50), Common.DipToCurrent(50));
            Label.SetLayout(Common.DipToCurrent(60), Common.DipToCurrent(5), -1, Common.DipToCurrent(25));
            Label.setTextSize(18);
            SecondLabel.SetLayout(Common.DipToCurrent(60), Common.DipToCurrent(30), -1, Common.DipToCurrent(25));
            SecondLabel.setTextSize(14);
            itemHeight = Common.DipToCurrent(60);
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }

        View row(ViewGroup parent, Object[] item) {
            BALayout row = new BALayout(parent.getContext());
            row.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, itemHeight));
            row.addView(copy(Label.getObject(), (CharSequence) item[0], parent));
            row.addView(copy(SecondLabel.getObject(), (CharSequence) item[1], parent));
            ImageView iv = new ImageView(parent.getContext());
            iv.setImageBitmap((Bitmap) item[2]);
            iv.setLayoutParams(place(ImageView.getObject(), parent));
            row.addView(iv);
            return row;
        }

        private static TextView copy(TextView t, CharSequence text, ViewGroup parent) {
            TextView tv = new TextView(parent.getContext());
            tv.setText(text);
            tv.setTextSize(0, t.getTextSize());
            tv.setTextColor(t.getTextColors());
            tv.setGravity(t.getGravity());
            tv.setVisibility(t.getVisibility());
            tv.setLayoutParams(place(t, parent));
            return tv;
        }

        private static BALayout.LayoutParams place(View template, ViewGroup parent) {
            BALayout.LayoutParams p = params(template);
            return new BALayout.LayoutParams(p.left, p.top, p.width < 0 ? parent.getWidth() - p.left : p.width, p.height);
        }
    }

    @Override
    protected View createView(Context context) {
        return new ListView(context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setAdapter(adapter);
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[0]));
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        if (twoLinesAndBitmap == null)
            twoLinesAndBitmap = new TwoLinesAndBitmapLayout(getObject().getContext());
        return twoLinesAndBitmap;
    }

    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
        getTwoLinesAndBitmap();
        items.add(new Object[] {text1, text2, bitmap});
        adapter.notifyDataSetChanged();
    }
}
