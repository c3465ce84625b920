/*
 * Wraps the folder-password and folder-encryption calls to GsSocketManager and reports each raw
 * integer result through a callback; every call targets what GPFManager.getUpLoadGpf(4) returns.
 * queryEncryptStatus and setCurrentEncryptStatus run on the caller's thread. The rest run on
 * GsThreadPool, so their callbacks arrive on a pool thread and the caller must post any UI work
 * back itself. pwdDigest stands apart: it hashes a password locally and makes no socket call.
 */
package com.welvario.com.ui.folderencrypt.folderlogic;

import android.util.Base64;

import com.welvario.com.app.App;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnCommonCb;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnQueryEncryptStatusCb;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class FolderEncryptLogic {

    /**
     * What the app's cache keeps of a folder password: its PBKDF2 hash, salted with the connected
     * device's id, so the password itself is not written there. An entered password is checked by
     * comparing its hash.
     */
    public static String pwdDigest(String pwd) {
        // The salt depends on the connected device id, so one password yields different digests on
        // different devices; a null pwd throws NullPointerException at toCharArray.
        byte[] salt = ("folder-pwd:" + App.getInstance().getconnectdeviceid()).getBytes(StandardCharsets.UTF_8);
        try {
            // 10000 iterations and a 256-bit key give 32 bytes, which NO_WRAP Base64 turns into a
            // single 44-character string.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static void queryEncryptStatus(OnQueryEncryptStatusCb cb) {
        // A zero-filled three-slot array is handed to the socket call, then passed unchanged to
        // the callback along with the result.
        int statu[] = new int[3];
        int res = GsSocketManager.
                getInstance().gsGPFGetPathPasswordStatus(GPFManager.getUpLoadGpf(4), statu);
        cb.onCallBack(res, statu);
    }

    public static void setEncryPassword(String oldPwd, String newPwd, OnCommonCb cb) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This is the same call as in modifyEncryPassword, except that the last argument
                // is 1 here and 0 there.
                int res = GsSocketManager.
                        getInstance().gsGPFUpdatePathPassword(GPFManager.getUpLoadGpf(4), oldPwd, newPwd, 1);
                cb.onCallback(res);

            }
        });
    }

    public static void modifyEncryPassword(String oldPwd, String newPwd, OnCommonCb cb) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int res = GsSocketManager.
                        getInstance().gsGPFUpdatePathPassword(GPFManager.getUpLoadGpf(4), oldPwd, newPwd, 0);
                cb.onCallback(res);

            }
        });

    }

    public static void clearEncryPassword(String pwd, OnCommonCb cb) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int res = GsSocketManager.
                        getInstance().gsGPFDeletePathPassword(GPFManager.getUpLoadGpf(4), pwd);
                cb.onCallback(res);

            }
        });

    }

    public static void clearEncryPassword(OnCommonCb cb) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The same literal is used as both old and new password. The delete runs only if
                // this update returns 0; otherwise the update's own code is reported.
                String pwd = "123456";
                int res = GsSocketManager.
                        getInstance().gsGPFUpdatePathPassword(GPFManager.getUpLoadGpf(4), pwd, pwd, 1);
                if (res == 0) {
                    int res2 = GsSocketManager.
                            getInstance().gsGPFDeletePathPassword(GPFManager.getUpLoadGpf(4), pwd);
                    cb.onCallback(res2);
                } else {
                    cb.onCallback(res);
                }
            }
        });


    }

    /**
     * 設置當前加密的狀態
     */
    public static void setCurrentEncryptStatus(String pwd, int status, OnCommonCb cb) {

        // Runs synchronously and calls back before returning.
        int res = GsSocketManager.getInstance().gsGPFSetPathPassword(GPFManager.getUpLoadGpf(4), pwd, status);
        cb.onCallback(res);

    }

    /**
     * 加密或解密一個文件夾
     */
    public static void encryptFolder(String pathId, int status, OnCommonCb cb) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                int res = GsSocketManager.getInstance().GPFEncryptionPathId(GPFManager.getUpLoadGpf(4), pathId, status);
                cb.onCallback(res);
            }
        });


    }

}
