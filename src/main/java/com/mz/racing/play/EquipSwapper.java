/*
 * Tracks, as a list, which ItemModels are attached, through one lazily created shared instance.
 * Every change except clear holds the renderer's lock for the whole edit.
 */
package com.mz.racing.play;

import com.mz.jpctl.components.UI3DRenderer;
import com.mz.racing.view2d.init2d.ItemModel;
import com.threed.jpct.Object3D;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the equipment models attached to the menu bike and character. Changes are made under the
 * renderer's lock.
 */
public class EquipSwapper {
    private static EquipSwapper instance;

    /**
     * The list keeps attach order and keeps duplicates. Loading a model twice adds it twice, and
     * unloadItem removes only the first equal entry.
     */
    private final ArrayList<ItemModel> attached = new ArrayList<ItemModel>();

    public static synchronized EquipSwapper getInstance() {
        if (instance == null) {
            instance = new EquipSwapper();
        }
        return instance;
    }

    public void loadItem(Object3D motor, Object3D person, UI3DRenderer renderer, ItemModel model, boolean show) {
        renderer.lock();
        attached.add(model);
        renderer.unlock();
    }

    /**
     * Replaces the attached models with the given ones.
     */
    public void loadItems(Object3D motor, Object3D person, UI3DRenderer renderer, ItemModel[] models) {
        renderer.lock();
        // Clearing and refilling under one lock means code that holds the same lock never sees the
        // list empty between the two steps.
        attached.clear();
        attached.addAll(Arrays.asList(models));
        renderer.unlock();
    }

    public void unloadItem(UI3DRenderer renderer, ItemModel model) {
        renderer.lock();
        attached.remove(model);
        renderer.unlock();
    }

    public void unloadAll(UI3DRenderer renderer) {
        renderer.lock();
        attached.clear();
        renderer.unlock();
    }

    public void clear() {
        attached.clear();
    }
}
