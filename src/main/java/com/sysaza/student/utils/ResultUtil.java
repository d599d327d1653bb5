/*
 * Builds the JSON response strings used by the web layer. Each method puts a numeric code, a
 * message and sometimes data into a HashMap, then serializes it with fastjson. The codes are 500
 * for failure and 200 for success. Codes 300 to 350 cover login success, wrong password, unknown
 * user, not logged in, logout and password change.
 */
package com.sysaza.student.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.HashMap;
import java.util.Map;

public class ResultUtil {
    /**返回500错误信息
     * @param message 错误描述
     * @return 返回封装结果转化为json格式字符串
     */
    public static String resultFail(String message){
        Map<String,Object> resultMap = new HashMap<>();
        //状态码
        resultMap.put("code",500);
        //错误信息
        resultMap.put("message",message);
        // DisableCircularReferenceDetect makes fastjson write an object that appears twice in
        // full, instead of as a "$ref" path, so clients see plain values.
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }

    /**返回200成功信息
     * @param message 提示信息
     * @return 返回封装结果转化为json格式字符串
     */
    public static String resultSuccessNoData(String message){
        Map<String,Object> resultMap = new HashMap<>();
        //状态码
        resultMap.put("code",200);
        //提示信息
        resultMap.put("message",message);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
    /**@param data 返回的数据包
     * @return 返回封装结果转化为json格式字符串
     */
    public static String resultSuccess(Object data){
        // A null data still puts the key in the map, but fastjson leaves null entries out by
        // default. The JSON then has only code and message.
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("code",200);
        resultMap.put("message","ok");
        resultMap.put("data",data);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
    /**
     * Same as resultSuccess, but with a message chosen by the caller instead of "ok".
     */
    public static String resultSuccessAndMessage(Object data,String message){
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("code",200);
        resultMap.put("message",message);
        resultMap.put("data",data);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
    //登陆成功
    public static String loginSuccess(String message,Object data){
        // Code 300 rather than 200 lets the client tell a login response apart from ordinary
        // success. data carries whatever the caller passes.
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("code",300);
        resultMap.put("data",data);
        resultMap.put("message",message);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
    //登陆密码错误
    public static String loginErrorPsw(String message){
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("code",310);
        resultMap.put("message",message);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
    //登陆没有该用户
    public static String loginNoSuchUser(String message){
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("code",320);
        resultMap.put("message",message);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
    /**
     * Code 330 is the code SecurityController sends for requests that need a login.
     */
    public static String noLogin(String message){
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("code",330);
        resultMap.put("message",message);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
    public static String logout(String message){
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("code",340);
        resultMap.put("message",message);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
    /**
     * Code 350 reports a completed password change.
     */
    public static String modifyPwdSuccess(String message){
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put("code",350);
        resultMap.put("message",message);
        return JSON.toJSONString(resultMap,SerializerFeature.DisableCircularReferenceDetect);
    }
}
