// Stand-in for AndroidPicker's OnItemPickListener, written from this app's callers.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
