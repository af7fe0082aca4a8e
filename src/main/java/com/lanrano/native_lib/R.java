package com.lanrano.native_lib;

public final class R {
    private R() {}
}
