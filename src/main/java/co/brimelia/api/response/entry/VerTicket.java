/*
 * Holds a list of VerifySource options and tracks the selected one both by index and through the
 * item's own isSelected flag. select and unselect change the selection, while bakSelectedSource
 * and backToBakSelected save it and later restore it by object. setlectedToFirst moves the
 * selected item to the front after first putting back the item it moved last time.
 */
package co.brimelia.api.response.entry;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VerTicket implements Serializable {
	private List<VerifySource> source;
	/**
	 * -1 means nothing is selected.
	 */
	private int selectedIndex = -1;
	private VerifySource bakSelectedSource;

	private VerifySource selectedSource;
	/**
	 * Original index of the item last moved to the front, or -1 before any move; the next move
	 * uses it to undo that one.
	 */
	private int lastMoveSourceIndex = -1;
	@JSONField(deserialize = false,
					   serialize = false)
	public int selectNum;

	/**
	 * 还原备份
	 */
	public void backToBakSelected() {
		if (source == null || bakSelectedSource == null)
			return;
		// Found by equality, so -1 if the saved item is no longer in the list, and then nothing
		// changes.
		int i = source.indexOf(bakSelectedSource);
		if (i != -1)
			this.select(i);
		// A restored item at index 4 or later is also moved to the front; for example, i = 5
		// selects index 5 and then moves it to 0.
		if (i > 3)
			this.setlectedToFirst();

	}

	/**
	 * 备份当前选中项，用于还原
	 */
	public void bakSelectedSource() {
		bakSelectedSource = selectedSource;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public VerifySource getSelectedSource() {
		return selectedSource;
	}

	public List<VerifySource> getSource() {
		return source;
	}

	public void select(int index) {
		selectedIndex = index;
		// An index at or past size() still becomes selectedIndex but leaves selectedSource and the
		// flags unchanged.
		if (selectedIndex < size()) {
			if (selectedSource != null)
				selectedSource.setIsSelected(false);
			selectedSource = source.get(index);
			selectedSource.setIsSelected(true);
		}
	}

	public void setSource(List<VerifySource> source) {
		this.source = source;
	}

	/**
	 * 把被选元素移到首位，返回int数组，每两个值为一次移动的原位置和新位置
	 */
	public int[] setlectedToFirst() {
		int[] linshi = null;
		if (selectedIndex != -1) {
			if (lastMoveSourceIndex != -1) {
				// 先把上次移到首位的元素放回原位
				linshi = new int[4];
				VerifySource f1 = source.remove(0);

				source.add(lastMoveSourceIndex, f1);

				linshi[0] = 0;
				linshi[1] = lastMoveSourceIndex;
				// Removing the front item shifts the items up to the old position down by one.
				// The front item itself goes back to its old position.
				selectedIndex = selectedIndex == 0 ? lastMoveSourceIndex
								: selectedIndex <= lastMoveSourceIndex ? selectedIndex - 1 : selectedIndex;
			} else {
				linshi = new int[2];
			}

			// Example: with index 5 selected and no earlier move, the result is {5, 0}; after
			// select(2) a second call returns the front item to 5, shifts the selection to 1, and
			// returns {0, 5, 1, 0}.
			lastMoveSourceIndex = selectedIndex;
			selectedIndex = 0;
			source.add(0, source.remove(lastMoveSourceIndex));

			linshi[linshi.length - 2] = lastMoveSourceIndex;
			linshi[linshi.length - 1] = 0;
		}
		// Null when nothing is selected.
		return linshi;
	}

	public int size() {
		return source != null ? source.size() : 0;
	}

	public void unselect() {
		selectedIndex = -1;
		if (selectedSource != null)
			selectedSource.setIsSelected(false);
		selectedSource = null;
	}
}
