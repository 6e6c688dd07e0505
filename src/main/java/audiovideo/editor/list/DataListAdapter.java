package audiovideo.editor.list;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List of rows of one type.
 */
public abstract class DataListAdapter<T> extends BaseAdapter {
	private List<T> data = new ArrayList<T>();

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not follow a row across setData.
		return position;
	}

	/** Keeps the rows, an empty list for null, and redraws. */
	public void setData(List<T> values) {
		// The given list is kept, not copied.
		data = values != null ? values : new ArrayList<T>();
		notifyDataSetChanged();
	}
}
