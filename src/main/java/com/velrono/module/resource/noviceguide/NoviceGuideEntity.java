package com.velrono.module.resource.noviceguide;

import android.view.View;

/**
 * A view a NoviceGuide leaves uncovered: its bounds, with rounded corners of radius (pixels), or
 * an oval when oval is true.
 */
public class NoviceGuideEntity {

    private final View view;
    private final float radius;
    private final boolean oval;

    public NoviceGuideEntity(View view, float radius, boolean oval) {
        this.view = view;
        this.radius = radius;
        this.oval = oval;
    }

    public View getView() {
        return view;
    }

    public float getRadius() {
        return radius;
    }

    public boolean isOval() {
        return oval;
    }
}
