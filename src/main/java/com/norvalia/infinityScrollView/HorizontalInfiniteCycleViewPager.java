package com.norvalia.infinityScrollView;

public class HorizontalInfiniteCycleViewPager {
}
