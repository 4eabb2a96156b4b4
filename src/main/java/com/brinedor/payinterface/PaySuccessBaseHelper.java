/*
 * Contract for reporting a successful payment with a context object and a close flag.
 */
package com.brinedor.payinterface;

public  interface PaySuccessBaseHelper{
     void setAppPaySuccess(Object context,boolean isClose);
}
