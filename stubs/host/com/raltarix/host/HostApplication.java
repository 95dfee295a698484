// Stand-in for the device around the app in every Robolectric run (robolectric.properties names
// it): mounted external storage and the media store stand-in.
package com.raltarix.host;

import android.app.Application;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }
}
