/*
 * Keeps the AssetManager given at construction as the implementation of AssetProvider, which
 * declares no methods.
 */
package one.radionenko.engine;

import android.content.res.AssetManager;

import one.radionenko.engine2.AssetProvider;

public class AssetsImpl implements AssetProvider {

    private AssetManager assets;

    public AssetsImpl(AssetManager assets) {
        this.assets = assets;
    }
}
