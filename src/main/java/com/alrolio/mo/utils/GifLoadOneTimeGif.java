/*
 * Loads a GIF with Glide, sets how many times it loops, and reports when playback should have
 * finished. The finish time is found by reading each frame's delay from Glide's internal decoder
 * through reflection and posting the listener on the ImageView after that total. The callback is
 * only a timer started when the resource is ready; it is not tied to the actual end of the
 * animation.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GifLoadOneTimeGif {

    /**
     * Called once, on the view's thread, when the computed play time has passed.
     */
    public interface GifListener{
        void gifPlayComplete();
    }

    /**
     * url may be any model Glide accepts. A failed load logs and never calls gifListener.
     */
    public static void loadOneTimeGif(Context context, Object url, final ImageView imageView, final int loopCount, final GifListener gifListener){

        Glide.with(context)
                .asGif()
                .load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
               Log.i("AAAAAA","onLoadFailed" );
               Log.i("AAAAAA","onLoadFailed  e:  " + e.getMessage());
               return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.i("AAAAAA","onResourceReady" );
                // Follows the private chain GifDrawable.state → GifState.frameLoader →
                // GifFrameLoader.gifDecoder. Each name must match the field names inside the Glide
                // library in use; a mismatch throws one of the caught exceptions, and then no
                // callback is posted.
                try {
                    //通过获取resource的实例，再利用反射获取gifDecoder

                    //获取GifDrawable的字节码文件
                    Class<?> GifDrawableClass = GifDrawable.class;
                    //获取GifDrawable的state字段
                    Field stateField = GifDrawableClass.getDeclaredField("state");
                    //设置可以访问
                    stateField.setAccessible(true);

                    //获取GifDrawable内部类GifState的字节码文件
                    Class<?> GifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                    //获取GifState的frameLoader字段
                    Field frameLoaderField = GifState.getDeclaredField("frameLoader");
                    //设置可以访问
                    frameLoaderField.setAccessible(true);

                    //获取gifFrameLoader字节码文件
                    Class<?> gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                    //获取gifFrameLoader的gifDecoder字段
                    Field gecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                    //设置可以访问
                    gecoderField.setAccessible(true);

                    //获取gecoder字节码文件
                    Class<?> gecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                    //通过反射获取state
                    Object state = stateField.get(resource);
                    //通过反射获取frameLoader
                    Object frameLoader = frameLoaderField.get(state);
                    //通过反射获取gecoder
                    Object gecoder = gecoderField.get(frameLoader);

                    //获取gifDecoder的getDelay方法,传入（int n）n 为第几帧，返回n帧的延时time
                    Method method = gecoderClass.getDeclaredMethod("getDelay",int.class);
                    // getDelay is looked up on GifDecoder and made accessible before any call.
                    method.setAccessible(true);

                    //在获取resource中设置循环次数
                    resource.setLoopCount(loopCount);

                    // Sums one pass of frame delays in milliseconds, multiplied by loopCount when above one.
                    // For example, 10 frames at 100ms give 1000ms. The timer starts at
                    // onResourceReady.
                    int delayedTime=0;
                    //获取帧的数量
                    int numberOfFrames = resource.getFrameCount();
                    //依次累计每帧的延时时间
                    for (int i = 0; i < numberOfFrames; i++) {
                        // Each call returns a boxed Integer, unboxed by the cast; a frame's delay
                        // is added as the decoder reports it.
                        delayedTime+=(int)method.invoke(gecoder,i);
                    }

                    //延时时间结束后回调
                    imageView.postDelayed(new Runnable() {
                        // With loopCount 3 and a 1000ms pass, the callback comes after 3000ms;
                        // with loopCount 0 or 1, it comes after a single pass.
                        @Override
                        public void run() {
                            if (gifListener!=null){
                                //动画播放完回调
                                gifListener.gifPlayComplete();
                            }
                        }
                    },loopCount > 1 ? delayedTime * loopCount : delayedTime);

                } catch (NoSuchFieldException e) {
                    // Every reflection failure is printed and swallowed, so the GIF still shows
                    // but gifPlayComplete is never called.
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }catch (NoSuchMethodException e){
                    e.printStackTrace();
                }catch (InvocationTargetException e){
                    e.printStackTrace();
                }
                // Returning false lets Glide set the drawable on the ImageView as usual.
                return false;
            }
        }).into(imageView);
    }

}
