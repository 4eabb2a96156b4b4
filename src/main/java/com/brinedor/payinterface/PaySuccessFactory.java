/*
 * Finds a payment-success handler by reflection, using the class name in factoryPkgName, and
 * passes it a success event. If the handler cannot be loaded or fails, the error is printed to the
 * stack trace and otherwise ignored.
 */
package com.brinedor.payinterface;

public class PaySuccessFactory {
    public static final String factoryPkgName = "payrequest.PaySuccessHelper";

    /**
     * Builds a new instance on every call. Returns null when the class is absent, has no
     * accessible no-arg constructor, or does not implement the interface.
     */
    private static PaySuccessBaseHelper getFactory() {
        PaySuccessBaseHelper iFactory = null;
        try {
            Class<?> locReqCls = Class.forName(factoryPkgName);
            Object obj = locReqCls.getDeclaredConstructor().newInstance();
            iFactory = (PaySuccessBaseHelper) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iFactory;
    }

    /**
     * isFirstPay is passed on as the helper's isClose argument. Catching Throwable keeps any
     * helper error from reaching the caller.
     */
    public static void showPaySucess(Object activity,boolean isFirstPay) {
        try {
            PaySuccessBaseHelper factory = getFactory();
            if (factory != null) {
                factory.setAppPaySuccess(activity,isFirstPay);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
