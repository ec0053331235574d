package com.dralenex.cm4restaurant.tools;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import c.c.p;
import c.e.aa;
import c.e.u;
import c.e.v;
import c.e.z;
import c.y;

import com.dralenex.cm4restaurant.model.Order;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ExcelExporter {
    public static void exportOrders(Context context, List<Order> orders, String fileName) throws Exception {
        if (CommonUtils.isSdCardAvailable()) {
            String[] headers = {"订单号", "餐厅", "供应商", "总金额", "实付金额", "支付方式", "日期"};

            // The directory is created below only if missing; opening the stream at line 31 throws
            // if it still does not exist, and that exception propagates to the caller.
            File workspace = new File(Environment.getExternalStorageDirectory().getPath() + "/dralenex");
            File excelFile = new File(workspace, fileName + ".xls");
            if (!workspace.exists()) {
                workspace.mkdirs();
            }
            z writableWorkbook = y.a(new FileOutputStream(excelFile));
            c.e.y writableSheet = writableWorkbook.a("订单表", 0);

            // A new format object is built for each header cell; only the header cells get one,
            // the data cells are built without it.
            for (int i = 0; i < headers.length; i++) {
                c.e.m label = new c.e.m(i, 0, headers[i], createCellFormat());
                writableSheet.a(label);
            }

            // The second argument is 0 in the header loop and i + 1 here, so no order shares it
            // with the headers. The first argument follows the order of headers, so adding or
            // reordering a field means changing headers too.
            for (int i = 0; i < orders.size(); i++) {
                Order order = orders.get(i);

                c.e.m orderNumber = new c.e.m(0, i + 1, order.orderNumber);
                c.e.m receiverName = new c.e.m(1, i + 1, order.receiverName);
                c.e.m sellerName = new c.e.m(2, i + 1, order.sellerName);
                c.e.m totalPrice = new c.e.m(3, i + 1, order.totalPrice);
                c.e.m actualPrice = new c.e.m(4, i + 1, order.actualPrice);
                c.e.m payWay = new c.e.m(5, i + 1, order.payWay);
                c.e.m createDate = new c.e.m(6, i + 1, order.createDate);

                writableSheet.a(orderNumber);
                writableSheet.a(receiverName);
                writableSheet.a(sellerName);
                writableSheet.a(totalPrice);
                writableSheet.a(actualPrice);
                writableSheet.a(payWay);
                writableSheet.a(createDate);
            }
            writableWorkbook.f();
            writableWorkbook.e();
        } else {
            Toast.makeText(context, "SD卡不可用", Toast.LENGTH_LONG).show();
        }
    }

    // 表头单元格格式
    public static u createCellFormat() {
        v font = new v(v.r, 10, v.v_2);
        try {
            font.a(c.c.f.i);
        } catch (aa e) {
            e.printStackTrace();
        }
        u format = new u(font);
        try {
            format.b(c.c.a_2.c);
            format.b(p.b);
        } catch (aa e) {
            e.printStackTrace();
        }
        return format;
    }
}
