/*
 * Maps each tag row to the TagItem at the same index of the list it was given. That list is held
 * by reference, and ids are positions. A recycled row view is reused when one is offered, and both
 * texts are set every time, so no stale tag or description stays in the row.
 */
package bd.parvez.html;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bd.parvez.database.TagItem;

import java.util.ArrayList;

/**
 * Adapter over tag rows; OtherList reads the tapped tag back from tv_other_tag.
 */
public class CustomListTags extends BaseAdapter {
    private Context context;
    private ArrayList<TagItem> arrayList;

    public CustomListTags(Context context, ArrayList<TagItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is offered. It attaches nothing to the parent,
        // because the ListView adds the row itself.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_list_tags, viewGroup, false);
        }
        // The tag must go in tv_other_tag, because the tap handling reads the copied text back
        // from this view. OtherListTest's tap passes a freshly built row for exactly that reason.
        TextView tag = view.findViewById(R.id.tv_other_tag);
        TextView description = view.findViewById(R.id.tv_other_description);

        tag.setText(arrayList.get(i).getTag());
        description.setText(arrayList.get(i).getDescription());
        return view;
    }
}
