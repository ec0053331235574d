/*
 * Writes a list of orders to an .xls workbook with the jxl library, in a "dralenex" folder at the
 * root of external storage. exportOrders fills row 0 with seven headers styled by
 * createCellFormat, then puts each order in its own row with one field per column. When storage is
 * unavailable it shows a toast and writes nothing.
 */
package com.dralenex.cm4restaurant.tools;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import com.dralenex.cm4restaurant.model.Order;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ExcelExporter {
    /**
     * Exceptions from creating or writing the file reach the caller, and an existing file with the
     * same name is overwritten.
     */
    public static void exportOrders(Context context, List<Order> orders, String fileName) throws Exception {
        if (CommonUtils.isSdCardAvailable()) {
            String[] headers = {"订单号", "餐厅", "供应商", "总金额", "实付金额", "支付方式", "日期"};

            File workspace = new File(Environment.getExternalStorageDirectory().getPath() + "/dralenex");
            File excelFile = new File(workspace, fileName + ".xls");
            // The folder must exist before the FileOutputStream opens the file inside it; mkdirs
            // also creates any missing parents.
            if (!workspace.exists()) {
                workspace.mkdirs();
            }
            WritableWorkbook writableWorkbook = Workbook.createWorkbook(new FileOutputStream(excelFile));
            WritableSheet writableSheet = writableWorkbook.createSheet("订单表", 0);

            for (int i = 0; i < headers.length; i++) {
                // A fresh format object is built for every header cell.
                Label label = new Label(i, 0, headers[i], createCellFormat());
                writableSheet.addCell(label);
            }

            for (int i = 0; i < orders.size(); i++) {
                Order order = orders.get(i);

                // Label takes the column first, then the row. Order i goes to row i + 1 under the
                // header, and every field, prices included, is written as text.
                Label orderNumber = new Label(0, i + 1, order.orderNumber);
                Label receiverName = new Label(1, i + 1, order.receiverName);
                Label sellerName = new Label(2, i + 1, order.sellerName);
                Label totalPrice = new Label(3, i + 1, order.totalPrice);
                Label actualPrice = new Label(4, i + 1, order.actualPrice);
                Label payWay = new Label(5, i + 1, order.payWay);
                Label createDate = new Label(6, i + 1, order.createDate);

                writableSheet.addCell(orderNumber);
                writableSheet.addCell(receiverName);
                writableSheet.addCell(sellerName);
                writableSheet.addCell(totalPrice);
                writableSheet.addCell(actualPrice);
                writableSheet.addCell(payWay);
                writableSheet.addCell(createDate);
            }
            // Nothing reaches the file until write(), which must come before close().
            writableWorkbook.write();
            writableWorkbook.close();
        } else {
            Toast.makeText(context, "SD卡不可用", Toast.LENGTH_LONG).show();
        }
    }

    // 表头单元格格式
    public static WritableCellFormat createCellFormat() {
        // Bold 10-point Times in blue, centred both ways. If a setter throws, the error is printed
        // and the format is returned without that setting.
        WritableFont font = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD);
        try {
            font.setColour(Colour.BLUE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(Alignment.CENTRE);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }
}
