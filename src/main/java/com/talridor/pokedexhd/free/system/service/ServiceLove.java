/*
 * A started Service with no behaviour of its own; it overrides only the required onBind.
 */
package com.talridor.pokedexhd.free.system.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MainActivity at launch. It binds nothing.
 */
public class ServiceLove extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
