package com.belrevik.elevator.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {

    /**
     * Stores the local file filePath as remoteDir/fileName on the FTP server, over TLS (AUTH TLS
     * before the login, then a protected data connection). The system property "elevator.ftp"
     * ("host:port"), when set, replaces host and port; "elevator.ftp.user" and
     * "elevator.ftp.password" give the account. Blocks; returns "1" on success, "0" otherwise.
     */
    public static String ftpUpload(String host, String port, String user, String password,
                                   String remoteDir, String filePath, String fileName) {
        String override = System.getProperty("elevator.ftp");
        if (override != null && override.contains(":")) {
            host = override.substring(0, override.lastIndexOf(':'));
            port = override.substring(override.lastIndexOf(':') + 1);
        }
        user = System.getProperty("elevator.ftp.user", user);
        password = System.getProperty("elevator.ftp.password", password);
        FTPSClient ftp = new FTPSClient();
        InputStream in = null;
        try {
            ftp.setControlEncoding("UTF-8");
            ftp.setConnectTimeout(15000);
            ftp.setDefaultTimeout(30000);
            ftp.connect(host, Integer.parseInt(port.trim()));
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()) || !ftp.login(user, password)) {
                return "0";
            }
            ftp.execPBSZ(0);
            ftp.execPROT("P");
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            ftp.enterLocalPassiveMode();
            if (remoteDir != null && !remoteDir.isEmpty() && !ftp.changeWorkingDirectory(remoteDir)) {
                ftp.makeDirectory(remoteDir);
                ftp.changeWorkingDirectory(remoteDir);
            }
            in = new FileInputStream(filePath);
            boolean stored = ftp.storeFile(fileName, in);
            ftp.logout();
            return stored ? "1" : "0";
        } catch (IOException | RuntimeException e) {
            Logl.e("ftpUpload: " + e.getMessage());
            return "0";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Opens the picker for one file; mimeType is a PictureMimeType value (0 pictures and videos).
     * The choice comes back to the activity's onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public static void showAddPicDialog(Context context, int mimeType) {
        PictureSelector.create((Activity) context)
                .openGallery(mimeType)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void hideSoftKeyBoard(Window window) {
        View view = window.getCurrentFocus();
        if (view == null) {
            view = window.getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Closes the soft keyboard of the activity. */
    public static void shutInput(Activity activity) {
        hideSoftKeyBoard(activity.getWindow());
    }

    /** Whether the text is made only of Latin letters. */
    public static boolean isEnglish(String str) {
        return str != null && str.matches("[a-zA-Z]+");
    }
}
