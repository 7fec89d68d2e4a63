/*
 * Shared static settings and helpers for the app: connection defaults, typeface slots, and the
 * Message.what codes that SockThread and WebThread post to their Handlers. It also holds stateless
 * utilities for logging, random digit strings, rounding, timestamps, number formatting, digit
 * checks, and EUC-KR byte measuring and cutting. The time helpers share the yyyyMMddHHmmss layout,
 * so a getNowTime result can be passed straight to diffOfMinutes. getByteLen and cutByteStr both
 * count EUC-KR bytes, where ASCII takes one byte and Hangul syllables in that charset take two.
 */
package com.dratafen.Capitalist;

import android.graphics.Typeface;
import android.util.Log;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Global {

    public static String APKNAME = "Capitalist.apk";
    public static String REGID = "";
    public static String BEACONURL = "";
    public static String APPKILL = "";

    static final String FROMANAME = "K310";

    public static Typeface MALGUNBD; //맑은고딕 볼드
    public static Typeface YOONGOTHIC330; //윤체 330

    public static String LANGUAGE = "KOREA";
    public static String WEBURL = "https://app.capitalist.kr/";
    public static String SOCKIP = "127.0.0.1"; //단말기 주소
    public static int SOCKPORT = 9100;

    /**
     * SockThread posts CONNECT, SUCCESS and EXCEPTION, and WebThread posts SUCCESS and EXCEPTION,
     * as the what field of their Messages.
     */
    public static final int CONNECT		= 1000;
    public static final int SUCCESS 	= 2000;
    public static final int EXCEPTION	= 3000;
    public static final int TIMEOUT  	= 4000;
    public static final int PRINT		= 8000;
    public static final int FINISH      = 9000;

    /**
     * Info-level log under one fixed tag; several helpers below and both thread classes write
     * their diagnostics through it.
     */
    public static void Log(String strMsg) { Log.i("[H2ZToMsg]", strMsg); }

    /**
     * Diagnostic dump that encodes the string in each of five charsets and decodes those bytes
     * with each of the other four, logging 20 lines. The first unsupported charset ends the whole
     * run in the catch. Unlike the rest, it is an instance method and needs a Global object.
     */
    public void StrCheckEnc(String strStr) {
        String strEnc[] = {"EUC-KR", "UTF-8", "ISO-8859-1", "KSC5601", "X-WINDOWS-949"};
        byte[] tmp;
        try {
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    if (i != j) {
                        tmp = strStr.getBytes(strEnc[i]);
                        Log(strEnc[i] + " => " + strEnc[j] + " = " + (new String(tmp, strEnc[j])));
                    }
                }
            }
        } catch (Exception e) {
            Log("StrCheckEnc = " + e);
        }
    }

    /*=======================================================================================================
     * 8자리 난수 문자열 생성
     =======================================================================================================*/
    public static String MakeRanDom() {
        // Math.random is below 1, so the product truncates to 0..99999999, at most 8 digits;
        // shorter results are left-padded, e.g. 42 becomes "00000042".
        String strRes = Long.toString((long)(Math.random() * 100000000));
        while(strRes.length() < 8 ) {
            strRes = "0" + strRes;
        }
        return strRes;
    }
    /*=======================================================================================================
     * 소수 첫째자리 반올림,올림,내림하는 함수 DoubleUpDown()
     =======================================================================================================*/
    public static double DoubleUpDown(double dblDouble, String strUpDown) {
        // The BigDecimal holds the exact binary value of the double, so only the mode decides the
        // integer. 2.5 gives 3.0 half-up, 2.0 down and 3.0 up, while -2.5 gives -2.0 down and -3.0
        // up, because down and up move toward and away from zero.
        BigDecimal bd = new BigDecimal(dblDouble);

        if (strUpDown.equalsIgnoreCase("내림")){
            bd = bd.setScale(0,BigDecimal.ROUND_DOWN);
        }else if(strUpDown.equalsIgnoreCase("반올림")){
            bd = bd.setScale(0,BigDecimal.ROUND_HALF_UP);
        }else if(strUpDown.equalsIgnoreCase("올림")){
            bd = bd.setScale(0,BigDecimal.ROUND_UP);
        }else{
            // 알 수 없는 방식이면 NullPointerException 발생
            bd = null;
        }

        return bd.doubleValue();
    }

    /*=======================================================================================================
     * 시스템 년월일시간 함수 getNowTime()
     =======================================================================================================*/
    public static String getNowTime() {
        SimpleDateFormat dateFormat;
        String strTime;
        // Uses the default time zone: 14 digits from year to seconds, with hours on a 24-hour
        // clock.
        dateFormat = new SimpleDateFormat ("yyyyMMddHHmmss");
        strTime = dateFormat.format(new Date());
        return strTime;
    }

    public static String FotmatNumber(String strNum, boolean blValue){
        NumberFormat numberFormat;
        if(blValue){
            // The currency form follows the default locale's symbol and grouping; fraction digits
            // are capped at 0, so none are printed.
            numberFormat = NumberFormat.getCurrencyInstance();
        }else{
            numberFormat = NumberFormat.getNumberInstance();
        }
        numberFormat.setMaximumFractionDigits(0);
        // parseInt throws NumberFormatException for empty, non-digit or out-of-int-range input
        // such as "1,000" or "3000000000". In a comma-grouping locale, "1234567" without currency
        // gives "1,234,567".
        return numberFormat.format(Integer.parseInt(strNum));
    }

    /*=======================================================================================================<<Util Function List>>
     *
     * 01. diffOfMinutes() | 전달시간과 현재시간과의 차이(경과시간)를 리턴(ex: 00:10) | strOldTime = "yyyyMMddHHmmss"
     * 02. isNumberCheck() | 전달 값이 숫자인지 아닌지 판단 | strNumber = 숫자인지 비교할 대상의 값
     * 03. getByteLen() | 문자열을 인자로 받아 해당 문자열의 Byte 값을 구함
     * 04. cutByteStr() | 문자열을 인자로 받아 Byte 의 길이 만큼 문자열을 자름
     *
     =======================================================================================================*/

    /*=======================================================================================================
     * 01. 전달 시간과 현재시간과의 차이(경과시간)를 리턴(ex: 00:10) 함수 diffOfMinutes()
     =======================================================================================================*/
    public static String diffOfMinutes(String strOldTime) throws Exception
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // An unparseable input throws ParseException out to the caller.
        Date startDate = formatter.parse(strOldTime);
        // Now is formatted and reparsed so both dates lose their milliseconds and the difference
        // counts whole seconds, matching the input's precision.
        Date endDate = formatter.parse(formatter.format(new Date()));

        long endTime = endDate.getTime();
        long beginTime = startDate.getTime();
        // Integer division truncates to whole minutes, e.g. 179 seconds apart gives 2.
        long diff = (endTime - beginTime)/60000L;

        // 시:분 형식, 한 자리면 앞에 0을 붙인다
        String strHour = Long.toString(diff/60L);
        // 125 minutes yields "02:05"; hours are not capped, so 6000 minutes yields "100:00".
        String strMin = Long.toString(diff%60L);
        return (strHour.length() == 1 ? "0" + strHour : strHour) + ":" + (strMin.length() == 1 ? "0" + strMin : strMin);
    }

    /*=======================================================================================================
     * 02. 전달 값이 숫자인지 아닌지 판단 함수 isNumberCheck()
     =======================================================================================================*/
    public static boolean isNumberCheck(String strNumber) {
        boolean blDiv = false;

        try {
            // Null or empty returns false before the loop, so a true result needs at least one
            // character.
            if(strNumber==null || strNumber.equals("") || strNumber.length()<1)
                return false;

            char []number = strNumber.toCharArray();

            // 0부터 9까지
            for ( int i=0; i < number.length; i++ ) {

                // Only ASCII '0' (48) through '9' (57) pass; a sign, decimal point, space or
                // full-width digit returns false at once.
                if(number[i] < 48 || 57 < number[i])
                    return false;
                // Reached only after a digit passes, so the result is true just when every
                // character is a digit.
                blDiv=true;
            }
        } catch(Exception e){
            blDiv = false;
        }

        return blDiv;
    }

    /*=======================================================================================================
     * 03. 문자열을 인자로 받아 해당 문자열의 Byte 값을 구한다. 함수 getByteLen()
     =======================================================================================================*/
    public static int getByteLen(String strKor) {

        int intLength = 0;
        try {
            // Counts EUC-KR bytes, so "가A" measures 3; a null argument throws inside the try and,
            // like an encoding failure, yields 0.
            intLength = strKor.getBytes("EUC-KR").length;
        }
        catch(Exception e) {
            Log("getByteLen() Exception = " + e);
        }
        return intLength;
    }

    /*=======================================================================================================
     * 04. 문자열을 인자로 받아 지정된 Byte길이만큼 문자열을 자른다.
     * (오른쪽부터 한글체크하여 index를 +- 1해준다. 단 반드시 오른쪽부터 한글체크여부를 해야한다.)
     * 함수 cutByteStr()
     =======================================================================================================*/
    public static String cutByteStr(String strMStr, int intStartIndex, int intByteLen, char charPn) {
        String strEnStr = null;
        int intKorCntSize = 0;
           int i = 0;
        try {
            // All offsets below count bytes of this encoding, not chars of the string.
            byte[] bytesMStr = strMStr.getBytes("EUC-KR");
            // When the limit covers the rest of the string, it is returned from the start index on.
            if (intStartIndex + intByteLen >= bytesMStr.length) {
                return intStartIndex == 0 ? strMStr : new String(bytesMStr, intStartIndex, bytesMStr.length - intStartIndex, "EUC-KR");
            }
            //1. 오른쪽부터 한글체크 한다.
            for(i=intStartIndex+intByteLen-1; i >= intStartIndex; i--) {
                if((bytesMStr[i] & 0x80) != 0)
                    intKorCntSize++;
            }

            //2. 지정한 intByteLen의 byte배열 만큼 자른다.(오른쪽 한글 검사 해뒀던 것으로 인덱스계산한다.)
            if(charPn == '+')
                strEnStr = new String(bytesMStr, intStartIndex, intByteLen + (intKorCntSize%2), "EUC-KR");
            else if(charPn == '-')
                strEnStr = new String(bytesMStr, intStartIndex, intByteLen - (intKorCntSize%2), "EUC-KR");
            else
                strEnStr = new String(bytesMStr, intStartIndex, intByteLen - (intKorCntSize%2), "EUC-KR");
        } catch(Exception e) {
            // A null string or a negative or out-of-range offset lands here, and the result is
            // null.
            Log("cutByteStr() Exception = " + e);
            strEnStr = null;
        }
        return strEnStr;
    }//end of cutByteStr()
}
