/*
 * Holds the context and the list for subclasses, which only have to write getView. Count, item and
 * id all read that same list reference.
 */
package tsou.lib.base;

import java.util.List;

import android.content.Context;
import android.widget.BaseAdapter;

/** BaseAdapter over a typed list. */
public abstract class TsouAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mData;
	protected String mType;
	protected String mTypeId;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mData = list;
	}

	/** Keeps the type and type id of the channel the items belong to. */
	public TsouAdapter<T> setType(String type, String typeId) {
		mType = type;
		mTypeId = typeId;
		return this;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}
}
