/*
 * Config payload whose data holds the feature list, which the module's Gson parses into the
 * matching Feature subclasses.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.Feature;

import java.util.List;

import rx.Observable;

public class AppStageConfig {

    public Data data;

    public static class Data {

        public List<Feature> features;

        public <T> List<T> getFeaturesByClass(Class<T> featureClass) {
            // Keeps, in their original order, the features that are instances of featureClass.
            // Runs synchronously on the calling thread; a null features list throws.
            return Observable.from(features).ofType(featureClass).toList().toBlocking().single();
        }
    }
}
