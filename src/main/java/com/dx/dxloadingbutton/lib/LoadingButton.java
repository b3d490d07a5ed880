package com.dx.dxloadingbutton.lib;

public class LoadingButton {
}
