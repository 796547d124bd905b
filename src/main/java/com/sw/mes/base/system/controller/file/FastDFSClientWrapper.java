/*
 * Spring component that stores uploaded multipart files in FastDFS through the injected storage
 * client. It turns the returned group and path into an address by prefixing the configured web
 * server URL. Images go through a call that also makes a thumbnail, and ThumbImageConfig derives
 * the thumbnail's path from the main path. Both upload methods close the input stream once the
 * upload returns and pass any IOException on to the caller.
 */
package com.sw.mes.base.system.controller.file;

import com.github.tobato.fastdfs.FdfsClientConfig;
import com.github.tobato.fastdfs.domain.conn.FdfsWebServer;
import com.github.tobato.fastdfs.domain.fdfs.StorePath;
import com.github.tobato.fastdfs.domain.fdfs.ThumbImageConfig;
import com.github.tobato.fastdfs.service.FastFileStorageClient;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * FastDFS 文件存储封装：把上传的文件（图片另带缩略图）存入 FastDFS，返回可以取回文件的地址
 * （fdfs.web-server-url + 组名/路径）。
 */
@Component
@Import(FdfsClientConfig.class)
public class FastDFSClientWrapper {

    @Autowired
    private FastFileStorageClient storageClient;

    @Autowired
    private FdfsWebServer fdfsWebServer;

    /**
     * Used only to compute the thumbnail path from the stored image path.
     */
    @Autowired
    private ThumbImageConfig thumbImageConfig;

    /**
     * 上传文件
     *
     * @param file 文件对象
     * @return 文件访问地址
     */
    public String uploadFile(MultipartFile file) throws IOException {
        StorePath storePath;
        try (InputStream in = file.getInputStream()) {
            // The extension comes from the original name (photo.png gives png; a name with no dot
            // gives an empty extension), and null metadata means none is stored.
            storePath = storageClient.uploadFile(in, file.getSize(),
                    FilenameUtils.getExtension(file.getOriginalFilename()), null);
        }
        // getFullPath joins group and path, for example group1/M00/00/00/abc.png, which then gets
        // the server prefix.
        return getResAccessUrl(storePath.getFullPath());
    }

    /**
     * 上传图片并生成缩略图（尺寸取 fdfs.thumb-image）
     *
     * @param file 图片文件
     * @return 大图与缩略图的访问地址
     */
    public ImageResponse uploadImageAndCrtThumbImage(MultipartFile file) throws IOException {
        StorePath storePath;
        try (InputStream in = file.getInputStream()) {
            storePath = storageClient.uploadImageAndCrtThumbImage(in, file.getSize(),
                    FilenameUtils.getExtension(file.getOriginalFilename()), null);
        }
        ImageResponse imageResponse = new ImageResponse();
        imageResponse.setBigurl(getResAccessUrl(storePath.getFullPath()));
        // The thumbnail path is computed from the main path by the config, not returned by the
        // upload.
        imageResponse.setThumburl(getResAccessUrl(thumbImageConfig.getThumbImagePath(storePath.getFullPath())));
        return imageResponse;
    }

    /**
     * 拼接文件访问地址
     */
    private String getResAccessUrl(String fullPath) {
        String webServerUrl = fdfsWebServer.getWebServerUrl();
        // Avoids a doubled slash: a base ending in / is joined as is, otherwise one / is inserted,
        // so base A plus group1/x gives A/group1/x.
        if (webServerUrl.endsWith("/")) {
            return webServerUrl + fullPath;
        }
        return webServerUrl + "/" + fullPath;
    }
}
