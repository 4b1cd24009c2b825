/*
 * Keeps an ordered list of Attachable items in step with one shared attached flag. attach and
 * detach call onAttach or onDetach on every item only when the flag actually changes. add calls
 * onAttach on a new item at once if the list is already attached.
 */
package app.attach;

import interfaces.DraweeHierarchy;

import internal.Preconditions;

import java.util.ArrayList;

public class AttachedItemList<DH extends DraweeHierarchy> {

  boolean attached;
  ArrayList<Attachable<DH>> items;

  public AttachedItemList() {
    attached = false;
    items = new ArrayList<>();
  }

  public void add(int index, Attachable<DH> delegate) {

    Preconditions.checkNotNull(delegate);
    Preconditions.e(index, this.items.size() + 1);
    this.items.add(index, delegate);
    if (attached) {
      delegate.onAttach();
    }
  }

  public void add(Attachable<DH> delegate) {
    add(items.size(), delegate);
  }

  public void clear() {
    // Items get onDetach only while attached, so each sees it once before removal; the attached
    // flag itself is left unchanged.
    if (attached) {
      for (int i = 0; i < items.size(); i++) {
        items.get(i).onDetach();
      }
    }
    items.clear();
  }

  public void attach() {
    if (attached) {
      return;
    }
    attached = true;
    for (int i = 0; i < items.size(); i++) {
      items.get(i).onAttach();
    }
  }

  public void detach() {
    if (!attached) {
      return;
    }
    attached = false;
    for (int i = 0; i < items.size(); i++) {
      items.get(i).onDetach();
    }
  }
}
