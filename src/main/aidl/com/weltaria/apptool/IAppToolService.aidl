// The interface that the debug tool app binds; every value crosses as a Bundle made by EncodeUtil.
package com.weltaria.apptool;

import android.os.Bundle;

interface IAppToolService {
    Bundle isLogEnable();
    void openLogTag(in Bundle isEnableBundle);
    Bundle getChannel();
    void modifyChannel(in Bundle channelBundle);
    Bundle getBuglyInfo();
    Bundle getAdzConfigId();
}
