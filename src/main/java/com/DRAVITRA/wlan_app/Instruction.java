/*
 * Shows a static help screen for the app. onCreate inflates the instruc layout, initialises the ad
 * SDK and places a 320x50 banner in the adLayout container, then writes the usage notes for each
 * feature into the tw TextView.
 */
package com.DRAVITRA.wlan_app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class Instruction extends Activity {

TextView instructionText;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, since they look up adLayout
        // and tw inside it; without it both lookups return null.
        setContentView(R.layout.instruc);  
   //******************************************广告代码 **********start
        AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);

        // 将广告条加入到布局中，这里显示的是320x50低比例尺寸
        AdView adView = new AdView(this, AdSize.SIZE_320x50);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        adLayout.addView(adView);
        //******************************************广告代码 **********end
        instructionText=(TextView)this.findViewById(R.id.tw);
        // setText replaces whatever text the layout gave the view, so the appends that follow
        // build the help text from an empty start.
        instructionText.setText("使用说明:\n\n");
        instructionText.append("1. \"请输入要操作的次数\"：自定义输入Wi-Fi 打开/关闭操作次数,原理是每次打开WIFI后检查当前网络类型是否为WIFI，如果是则打印出成功信息\n");
        instructionText.append("2. \"下载 100/300 MB 大小的文件\"：点击后将在WiFi网络环境下下载相应大小文件到手机\"Download\"文件夹中。" +
        		"由于时间有限,目前没有实现下载进度条同步显示功能\n");
        instructionText.append("3. \"扫描Wi-Fi网络\"：扫描当前范围内所有WiFi网络信息,可以通过刷新查看时时信息.\n");
        instructionText.append("4. \"计算连接/断开Wi-Fi时间\"：计算手机在连接有效Wi-Fi的状态下打开关闭Wi-Fi所需要的时间(3次操作时间取平均值).\n");
        instructionText.append("5. \"计算打开/关闭Wi-Fi时间\"：计算手机没有连接(但Wi-Fi是开启的)有效Wi-Fi状态下打开关闭Wi-Fi所需要的时间(3次操作取平均值).\n");
        instructionText.append("6. \"计算打开/关闭热点时间\"：(首先请一定确保当前手机使用的是移动数据)计算打开/关闭Wi-Fi热点所需要的时间(3次操作取平均值),这里目前用的是反射来控制开关,因此在操作过程中可能会很消耗手机内存,可能会造成手机自动关机,开不了机等异常情况,请谨慎操作\n");
        instructionText.append("6. \"热点扫描功能，对方必须安装此软件并建立热点\n");
        instructionText.append("\n");
        instructionText.append("--------------\n");
        instructionText.append("有任何建议或意见，请联系：feedback@mail.example\n");
    }
}
