/*
 * Plays the client side of the service protocol. bind starts AppToolService under Robolectric and
 * returns its binder wrapped as IAppToolService. send and read pass the same two keys to
 * EncodeUtil, one to turn outgoing text into a Bundle and the other to turn a reply Bundle back
 * into text. A Bundle made any other way goes through the same calls but is encoded with different
 * keys.
 */
package com.weltaria.apptool;

import android.content.Intent;
import android.os.Bundle;

import org.robolectric.Robolectric;

/**
 * The debug tool's side of the protocol: it binds AppToolService and holds the tool's private key
 * and the service's public key, which the service does not have.
 */
public class DebugTool {

    /**
     * Base64 key text that is passed unchanged to EncodeUtil both when encoding requests and when
     * decoding replies.
     */
    static final String TOOL_PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCuJedSzWYwDFHLQewMkB9IRcAy0q1aKtB3sIO0vZPYkpAOtFa+renQ1IWi3IRBD9HhP+kpiBPx1aY8EsJsMn2fKjXa4Fjaiawg4nlBEQ2kXvpCuwDxPupaYstmMNcDEopvc8QUB6LOmvdQP/qq/owqx8yiHyXrzCSNguPqPQgX15hbnURsnfFiNpSDS3cYKL+g9g+It0G2+J/f9rHQV53jN36iF4jBpK7NlP8nB3mFFrDTkGnjLFJzjBsrNtLmPtk/lu162waMU/Dn92euQ+22ppKauFrVdVGOr3i7TcLke5qMzo+6VbbOFHzg9/+cGIm61v3WiL9DUt/9LNMEbbz7QnXAOUWTmyOHM49hSZuh27A1inAClf7/IOiuVdUKjxIsz34VE5nxg7zHHYQTgxa7hO/JEHlRRWKSuxXsDQ1pC/BYUwT37XVDX8enSrBG9Da1TfF7oYe/GOLT9sQxjIdbEzLb4IUrLk+1isCnavbET6534/YGBI3zRkFEbetbftUKTtHrCS3Go25qvs9Xb/uGol/EMXeiQC20/LKR4zgUPiXPPtAQ0qPUw5jVeyLE9UIvIEnIGztIwR5qADUvvr+DTLVNjUstMidnxXOIogvJiCzpzQINtQR2N5FpD1/Z5B8VMTf1vhBp07C1PXEyDsFf+Y40lreB3cSj7BlX2H+quSZuBDHpgJqPcFGPpUXlO57X4Qmg9H6nfWnra5iiTq6R2ElpWZthd/RILEjG2BGyBOvnVEKSGO7uws48/ucq+4rAFL5vyvK0XaYDzso04OYRUXximSPoATCesPFVH4SEy9nPN0qI3NrTYf58MnNP6WJVzaxEpM8tTaBknBT/fb/EoKz9TXi7tMU6TFI6xpWIfXB89hKgh8BGORNeKmwBtnBsVGi+LKIbjRut06Gtf+rzamTNh0XzxJvyVID6M3VSsXlTh8hujde0SKrOmo85I2NIMErAgw+BWgK01o9QTxo5bhN9/MNLelafXBdeyzqj3HAPBvSRXQMuel+ATQ52sTo5Himj2Gp4WrQD7UMjb+UTDSWFiEHefE03kxyMfoBjGIdIrcKYDIX/vcCEQn6Ij3WmNGKOP+nOd1L/3Sy+AH7pr/CGeUugwWpf3HsnKSvB5F/eInvTdykyYAKfohoPs9cQq1lF9L28L0LHLJzD6kYIWPLFpq1osAITemG8TkjbU2R7zp0qk6G7squ29+nbco7QhEDBGqRDgH5BR3atB643PPhGe2OPjABu9zCWid/GLqUS2cyPdKFdaWCYw3ZhFV9j8cdYPc+dcxXeS+ZNZTwDohzcVEEsYo9keFUGz8i5NBtDxyNs2j3vH+SryFtY3ryFe7JY97tUH604ecNXM7vwZ826+Qt+ofqmtrtMfAHleLUigRozVgHiFwYVEc3k+21TwpwnqLYseJBquTjSqeKZPeRue1FRiSeFMpnk5+HogQu7wt6ZQL9GM7F4/3z2HEIxsicpNNfPpRKWUUTOXmSIC9R+g4tvRuStkqHGIn2aupKjhoMQTLSfotNF8ShusSNvLgDmi8h0Mq6AJ8Rqh47llHYHDc23t8t51Hn=";

    /**
     * The service's public key, paired with the tool's private key in every EncodeUtil call made
     * here.
     */
    static final String SERVICE_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhppCDU8UmIYeqWqymyHGJiwzwWMgAoXiCcFJ++xPrQzD0LPRbB8nFhOooWKIJhogCQMGiJPEwXq7zoq712TPycZ6EAHgqdBYOH+N6mBf/HGfg7kZlMMm5YaMF3KsZ1aD3EyDhajeVIzpy1SH3KZ8RyDB8RahH+HFY7fZVGkQCkMSUhlHMo+FAldhRkH6W+Ccyugyt9QDZrfbO/27Hw+pF8WEexzhGtHY3C8KsUaojOzj7f8hHYk3x9C3BeU53l48coXILWoofgOn1Ye576DGWGIIKu+3TUv0RqnBB4lqEtme3XP+pVm6+HI3E/XlMC0XdxLy9i8tFUQDDawGqzvUCwIDAQAB";

    /**
     * setupService creates the service and runs its creation lifecycle. onBind then supplies the
     * IBinder, and Stub.asInterface wraps it so the tests call the same interface a bound client
     * would.
     */
    public static IAppToolService bind() {
        AppToolService service = Robolectric.setupService(AppToolService.class);
        return IAppToolService.Stub.asInterface(service.onBind(new Intent()));
    }

    /**
     * sendData builds a Map from the text and both keys. mapToBundle turns that Map into the
     * Bundle argument the interface methods take.
     */
    public static Bundle send(String text) {
        return EncodeUtil.mapToBundle(EncodeUtil.sendData(text, TOOL_PRIVATE_KEY, SERVICE_PUBLIC_KEY));
    }

    /**
     * Reverses send: the reply Bundle becomes a Map, which receiverMsg decodes with the same two
     * keys.
     */
    public static String read(Bundle bundle) {
        return EncodeUtil.receiverMsg(EncodeUtil.bundleToMap(bundle), TOOL_PRIVATE_KEY, SERVICE_PUBLIC_KEY);
    }
}
