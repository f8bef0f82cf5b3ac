/*
 * Computes a colon-separated, uppercase hex digest of the app's first signing certificate and
 * compares it with a stored fingerprint for the chosen algorithm. isValid calls getSignature,
 * which reads the signers from PackageManager, parses the first one as X.509, digests its encoding
 * and formats the result with toHex. The algorithm string is used both as the MessageDigest name
 * and to pick which expected fingerprint to compare against.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureVerifier {
    private Context context;
    private static final String SIGN_TAG="sign";
    private String signature = null;
    /**
     * This default is always replaced by the constructor argument.
     */
    private  String algorithm = "MD5";
    //SHA1签名
    private String expectedSha1="B2:DC:F3:2A:D9:F5:42:1A:0A:17:95:B5:28:08:4D:19:29:24:2E:50";
    //MD5签名
    private String expectedMd5 = "11:6B:1D:A0:87:C3:17:FC:57:84:C2:37:BF:DE:09:11";
    public SignatureVerifier(Context context, String algorithm){
        this.context = context;
        this.algorithm = algorithm;
    }
    /***
     * 生成十六进制字符串
     * @param bytes  字节
     */
    private String toHex(byte... bytes)
    {
        // The initial capacity is two characters per byte. The colons added later grow the builder
        // beyond that.
        StringBuilder hexString = new StringBuilder(bytes.length << 1);
        for (int i = 0; i < bytes.length; i++)
        {
            // Negative bytes are sign-extended by toHexString: -1 gives "ffffffff", which is cut
            // to "ff". A small value such as 10 gives "a", which is padded to "0a".
            String hex = Integer.toHexString(bytes[i]);
            final int len = hex.length();
            if (len == 1)
                hex = '0' + hex;
            if (len > 2)
            {
                hex = hex.substring(len - 2, len);
            }
            hexString.append(hex.toUpperCase());

            // Colons go only between bytes, so a 16-byte MD5 digest becomes 47 characters.
            if (i < bytes.length - 1)
                hexString.append(':');
        }
        return hexString.toString();
    }

    /***
     * 检查 当前sign是否有效
     */
    public boolean isValid(){
        //未配置任何签名
        if( (expectedSha1==null) && (expectedMd5==null) )
        {
            return  false;
        }

        //获取签名
        signature=getSignature();
        // The match is exact and case-sensitive on both the algorithm name and the fingerprint. An
        // algorithm given as "SHA-1" can be digested, but it matches neither branch.
        if(
                (TextUtils.equals(algorithm,"SHA1")&&signature.equals(expectedSha1)) ||
                        (TextUtils.equals(algorithm,"MD5") &&signature.equals(expectedMd5))
                )
            return true;
        else{
            return false;
        }
    }

    public String getSignature(){
        PackageManager pm = context.getPackageManager();
        String packagename = context.getPackageName();
        Signature sig=null;
        String sign="";
        try
        {

            Signature signatures[]=null;
            //Android 9.0以上
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // Build levels above P (API 29 and later) read the signers through signingInfo.
                // Lower levels use the GET_SIGNATURES form.
                signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(packagename, PackageManager.GET_SIGNATURES).signatures;
            }

            //取第一个证书
            sig = signatures[0];
            //字节数组流
            ByteArrayInputStream stream = new ByteArrayInputStream(sig.toByteArray());
            //创建一个X509证书工厂生成X509证书
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            //将字节数组流转换为x509证书
            X509Certificate cert = (X509Certificate)cf.generateCertificate(stream);

            //返回证书的编码
            byte[] certEncode = cert.getEncoded();
            // An algorithm name the platform does not know raises NoSuchAlgorithmException, which
            // leaves sign empty.
            MessageDigest md = MessageDigest.getInstance(algorithm);//计算签名
            byte[] digest = md.digest(certEncode);
            //转换成十六进制字符串
            sign=toHex(digest);


        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every exception is caught above, so the caller always gets a non-null string, which is
        // empty when no digest was made.
        return sign.trim();
    }
}
