package com.lanberio.home.activity.fragment;

class GuideAnimationUpdateListener implements com.b.a.z.b_2 {
    final GuideFragment fragment;

    GuideAnimationUpdateListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.b.a.z animation) {
        // Copies the animated value to both properties of imageView.
        float value = (Float) animation.h();
        com.b.c.a_2.a(this.fragment.imageView, value);
        com.b.c.a_2.b(this.fragment.imageView, value);
    }
}
