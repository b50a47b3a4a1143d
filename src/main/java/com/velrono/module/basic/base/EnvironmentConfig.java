/*
 * Declares two private inner classes, one for the app and one for H5 pages, each holding string
 * fields named per environment that start as null.
 */
package com.velrono.module.basic.base;

/**
 * Both inner classes are non-static, so creating either one needs an enclosing EnvironmentConfig
 * instance.
 */
public class EnvironmentConfig {

   private class App {
      private String test;// 线上环境调试
      private String develop;//开发环境
      private String beta;//线下测试环境
      private String online;

      private String wang;
      private String liu;
      private String chenzhou;
      private String shaoyang;//邵阳
      private String wangsuosheng;
   }

   private class H5 {
      private String test;// 线上环境调试
      private String develop;//开发环境
      private String beta;//线下测试环境
      private String online;

      private String chenzhou;// 郴州环境地址
      private String shaoyang;// 邵阳环境地址

   }
}
