/*
 * Keeps one animator per active key and advances them each frame according to the layer mode.
 * setKeys rebuilds the map so it holds exactly the given keys, reusing existing animators and
 * creating new ones for new keys. select then pauses the selected key's animator and records the
 * selection. updateForMode advances every animator, and in live mode it treats the selected key
 * differently. setKeys should run before select, because select only touches animators already in
 * the map.
 */
package app.render;

import app.model2.HashWrapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemStateMap {
  public Map<HashWrapper, Animator2> states;
  public HashWrapper selected;

  public ItemStateMap() {
    this.states = new HashMap<HashWrapper, Animator2>();
  }

  public void select(HashWrapper key) {
    if (key != null) {
      Map<HashWrapper, Animator2> animations = this.states;
      Set<Map.Entry<HashWrapper, Animator2>> animationEntries = animations.entrySet();
      for (Map.Entry<HashWrapper, Animator2> entry : animationEntries) {
          HashWrapper wrapper = entry.getKey();
          Animator2 animator = entry.getValue();
          // Every animator's paused flag is rewritten, so only the selected key's animator ends up
          // paused. A null key leaves all flags as they were but still clears the selection.
          animator.paused = wrapper.equals(key);
      }
    }
    this.selected = key;
  }

  public void setKeys(List<HashWrapper> activeKeys) {
    Map<HashWrapper, Animator2> parent = this.states;
    // Active keys are first entered with null values, so the next loop copies animators only for
    // keys that remain. Duplicate active keys collapse into one entry.
    HashMap<HashWrapper, Animator2> updatedMap = new HashMap();
    for (HashWrapper key : activeKeys) {
      updatedMap.put(key, null);
    }
    // keep the animators of keys that are still active
    Iterator<Map.Entry<HashWrapper, Animator2>> iterator1 = parent.entrySet().iterator();
    while (iterator1.hasNext()) {
      Map.Entry<HashWrapper, Animator2> entry = iterator1.next();
      HashWrapper entryKey = entry.getKey();
      Animator2 entryValue = entry.getValue();
      if (!updatedMap.containsKey(entryKey)) continue;
      updatedMap.put(entryKey, entryValue);
    }
    Map<HashWrapper, Animator2> replacement = updatedMap;
    Iterator<Map.Entry<HashWrapper, Animator2>> iterator2 = replacement.entrySet().iterator();
    while (iterator2.hasNext()) {
      Map.Entry<HashWrapper, Animator2> entry = iterator2.next();
      HashWrapper key = entry.getKey();
      Animator2 animator = entry.getValue();
      if (animator != null) {
        continue;
      }
      // Replacing the value of an existing key does not change the HashMap's structure, so the
      // iterator stays valid.
      replacement.put(key, new Animator2());
    }
    // Animators of keys missing from the list are dropped along with the old map.
    this.states = replacement;
  }

  public void updateForMode(double time, boolean visible, RouteRenderer.LayerMode mode) {
    switch (mode) {
      case LIVE: {
        Iterator<Map.Entry<HashWrapper, Animator2>> iterator = this.states.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<HashWrapper, Animator2> entry = iterator.next();
          HashWrapper key = entry.getKey();
          Animator2 animator = entry.getValue();
          // In live mode the selected key's animator gets false as its last argument, and every
          // other animator gets true.
          if (this.selected != null && this.selected.equals(key)) {
            this.states.get(this.selected).update(time, visible, false);
            continue;
          }
          animator.update(time, visible, true);
        }
        break;
      }
      case ROUTE: {
        // Route mode passes false to all animators, and alter mode passes true.
        this.updateAll(time, visible, false);
        break;
      }
      case ALTER: {
        this.updateAll(time, visible, true);
        break;
      }
    }
  }

  public final void updateAll(double time, boolean value, boolean shared) {
    Collection<Animator2> animations = this.states.values();
    for (Animator2 state : animations) {
      state.update(time, value, shared);
    }
  }
}
