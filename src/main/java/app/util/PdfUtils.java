/*
 * Uses the com.lowagie PDF reader, stamper and writer, together with Android BitmapFactory, for
 * four tasks: detecting a password-protected PDF, rewriting a protected PDF opened with its
 * password, packing numbered JPEGs into a PDF with one page per image, and blending a filter
 * overlay into a batch of images. Each method catches every Throwable and reports only a boolean,
 * so callers learn whether it worked but not why.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.Common;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PdfUtils {

    /**
     * True only when opening throws BadPasswordException. A missing file or an unreadable PDF also
     * gives false, like an unprotected one.
     */
    static public boolean isPdfEncrypted(String path) {
        boolean isEncrypted = false;
        try {
            new PdfReader(path);
        }
        catch(BadPasswordException e) {
            isEncrypted = true;
        }
        catch(Throwable ignored) {
        }

        return isEncrypted;
    }

    /**
     * Opens the protected PDF at inPath with its password pw and writes it to outPath without the
     * password: the unlock step of InputPwdDialog. False for a wrong password.
     */
    static public boolean encryptPdf(String pw,String inPath,String outPath) {
        boolean ok = false;
        try {
            // pw.getBytes() uses the platform default charset for the password bytes.
            PdfReader reader = new PdfReader(inPath, pw.getBytes());

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(outPath);
                // Closing the stamper is what writes the copy to out. The finally block still
                // closes out and reader when stamping throws.
                new PdfStamper(reader, out).close();
            } finally {
                if(out != null) {
                    out.close();
                }
                reader.close();
            }
            ok = true;
        }
        catch(Throwable ignored) {
        }

        return ok;
    }

    public static boolean imagesToPdf(List<String> pathList, String toPdfPath,boolean toJpegLowQuality){
        FileOutputStream out = null;
        try {
            if(pathList==null||pathList.size()==0){
                return false;
            }
            // Sorts the caller's list in place by the number in each file name, e.g. 2.jpeg before
            // 10.jpeg; a pair whose names don't parse compares as equal.
            Collections.sort(pathList,new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    try{
                        int num1 = Integer.parseInt(new File(s).getName().replace(".jpeg",""));
                        int num2 = Integer.parseInt(new File(t1).getName().replace(".jpeg",""));
                        return num1 - num2;
                    }catch (Throwable e){
                        return 0;
                    }

                }
            });

            // The page size is the largest width and the largest height, taken separately: images
            // of 1000x2000 and 1500x800 give a 1500x2000 page with zero margins.
            int maxWidth = 0;
            int maxHeight = 0;

            // get w ,h
            for(String imgPath:pathList) {
                System.out.println("img2Pdf imgPath="+imgPath);

                BitmapFactory.Options option = new BitmapFactory.Options();

                // Reading bounds only fills outWidth and outHeight without decoding pixels, which
                // keeps this first pass over all images cheap.
                option.inJustDecodeBounds = true; // 为true时只解析边框大小
                BitmapFactory.decodeFile(imgPath,option);

                option.inJustDecodeBounds = false;
                if(option.outWidth>maxWidth) {
                    maxWidth = option.outWidth;
                }
                if(option.outHeight>maxHeight) {
                    maxHeight = option.outHeight;
                }
            }

            Document document = new Document(new Rectangle(maxWidth, maxHeight),0f,0f,0f,0f);

            out = new FileOutputStream(
                    new File(toPdfPath));
            PdfWriter.getInstance(document, out);
            document.open();

            for(String imgPath:pathList) {
                String myImgPath = imgPath;
                // Re-encodes each image into the temp folder under its own name, and the PDF then
                // reads that copy.
                if(toJpegLowQuality){
                    String name = new File(imgPath).getName();
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    myImgPath = new File(FileStore.getTempFolder(),name).getAbsolutePath();
                    ImageUtils.saveJpegLowQuality(bitmap,myImgPath);
                    bitmap.recycle();
                }
                Image img = Image.getInstance(myImgPath);

                img.setAlignment(1);

                // Calling newPage before each add gives one image per page.
                document.newPage();
                document.add(img);
            }

            document.close();
        }
        catch(Throwable e) {
            if(out != null) {
                try {
                    out.close();
                } catch(Throwable ignored) {
                }
            }
            return false;
        }

        return true;
    }

    /**
     * For each path, decodes the image, blends in an overlay from FilterOverlay.create sized to
     * that image, and saves it as a JPEG with the same name in savePath. A failure stops the loop
     * and returns false, and images saved before it remain.
     */
    public static boolean applyFilterToImages(List<String> pathList,String savePath,String filterType,int filterIntensity,int quality) {
        boolean ok = false;

        try {
            for(int i=0;i<pathList.size();i++) {
                String path = pathList.get(i);

                Bitmap b = BitmapFactory.decodeFile(path);

                Bitmap after = ImageUtils.overlayBitmaps(b,
                        FilterOverlay.create(Common.context,filterType,filterIntensity,quality,
                                b.getWidth(),b.getHeight(),true).getBitmap());

                File file = new File(new File(savePath),new File(path).getName());
                ImageUtils.saveJpeg(after,file.getAbsolutePath());
            }

            ok = true;
        }
        catch(Throwable ignored) {
        }

        return ok;
    }
}
