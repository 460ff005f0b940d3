/*
 * Web screen that holds the application's shopping-center proxy. initialize sets it after the base
 * setup, and getShoppingCenterProxy fetches it itself if still null. Both require the application
 * context to implement CommunicatorInterface.
 */
package com.bratanor.hyperinutils.activity;

import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;

public class WebActivity extends DefaultWebActivity {
	public ShoppingCenterProxyInterface shoppingCenterProxy;
	
	public ShoppingCenterProxyInterface getShoppingCenterProxy(){
		if(this.shoppingCenterProxy == null) {
			this.shoppingCenterProxy = ((CommunicatorInterface)this.getApplicationContext()).getShoppingCenterProxy();
		}
        return this.shoppingCenterProxy;
	}
	@Override
    public void initialize(){
		super.initialize();
		this.shoppingCenterProxy = ((CommunicatorInterface)this.getApplicationContext()).getShoppingCenterProxy();
	}
}
