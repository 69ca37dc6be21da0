// Working replacement of the publisher SDK's game command interface, which the engine calls.
package com.moogle.gwjniutils.gwcoreutils.apk;

public interface IGameCommandHandler {
    void onBroadcastRecieved(int command_id, String parm_str);
}
