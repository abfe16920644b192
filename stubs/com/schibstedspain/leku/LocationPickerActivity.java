// Stand-in for Leku's location picker (not served; a place-picking map UI): it draws no map and
// answers at once with the location it was opened with, as "latitude" and "longitude" extras.
package com.schibstedspain.leku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LocationPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("latitude", getIntent().getDoubleExtra("latitude", 0.0));
        result.putExtra("longitude", getIntent().getDoubleExtra("longitude", 0.0));
        setResult(RESULT_OK, result);
        finish();
    }

    public static class Builder {
        private double latitude;
        private double longitude;

        public Builder withLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Builder withGeolocApiKey(String key) {
            return this;
        }

        public Builder withSatelliteViewHidden() {
            return this;
        }

        public Builder withVoiceSearchHidden() {
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, LocationPickerActivity.class)
                    .putExtra("latitude", latitude)
                    .putExtra("longitude", longitude);
        }
    }
}
