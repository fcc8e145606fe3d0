package com.belrevik.elevator;

import com.belrevik.elevator.stubs.SignalStub;
import com.belrevik.elevator.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: runs the app from LaunchActivity against the servers in stubs/, does the
 * steps given in -Dsteps ("type id text; click id; tap text; back; service; terminal call|cancel|hang
 * hardCode", split by ';'), prints the texts of the screen it reaches and writes its picture to
 * -Dshot (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        phone.launch(LaunchActivity.class);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] w = step.trim().split(" ", 3);
            if (w[0].equals("type")) phone.type(w[1], w.length > 2 ? w[2] : "");
            else if (w[0].equals("click")) phone.click(w[1]);
            else if (w[0].equals("tap")) phone.clickText(step.trim().substring(4));
            else if (w[0].equals("back")) phone.back();
            else if (w[0].equals("service")) phone.startServices();
            else if (w[0].equals("terminal")) terminal(phone, w[1], w[2]);
        }
        System.out.println("Screen: " + phone.current().getClass().getSimpleName());
        for (String text : phone.texts()) System.out.println("  " + text);
        String shot = System.getProperty("shot", "target/screen.png");
        phone.screenshot(shot);
        System.out.println("Picture: " + shot);
    }

    /** The signal server acting as an elevator terminal: it calls the seats, cancels that call or hangs up. */
    private static void terminal(Phone phone, String action, String hardCode) throws InterruptedException {
        SignalStub signal = phone.servers.signal;
        if (action.equals("call")) signal.terminalCalls(hardCode);
        else if (action.equals("cancel")) signal.terminalCancels(hardCode);
        else signal.terminalHangs(hardCode);
        Thread.sleep(500);
        phone.settle();
    }
}
