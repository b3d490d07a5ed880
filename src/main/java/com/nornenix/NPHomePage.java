package com.nornenix;

/** The NP home page opened after NWLA_GetAccessKey; its close-session dialog is DialogClickListener kind 1. */
public class NPHomePage extends NPHomePage_test {
    @Override
    int closeKind() { return 1; }
}
