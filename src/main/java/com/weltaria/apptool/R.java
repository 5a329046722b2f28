package com.weltaria.apptool;

public final class R {

}
