/*
 * Copies the file at the inherited folderPath and fileName to a destination path, either line by
 * line as text or as raw bytes. The text copy decodes and re-encodes through charsetName when it
 * is set, and through the platform default otherwise. Both copies truncate an existing destination
 * file.
 */
package jkr.datalink.action.file.copy;

import java.awt.event.ActionEvent;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import jkr.datalink.action.file.FileAction;
import jkr.datalink.iAction.file.copy.ICopyFile;

public class CopyFile extends FileAction implements ICopyFile{

    public void actionPerformed(ActionEvent e) {
		
	}

    public void copyFileText(String destFilePath) throws IOException {
		// With folderPath "data" and fileName "a.txt", the source is "data/a.txt" where the
		// separator is "/".
		String srcFilePath = this.folderPath + File.separator + this.fileName;
		BufferedReader in = null;
		
		if(this.charsetName == null){
			in = new BufferedReader(new FileReader(srcFilePath));
		} else{
			in = new BufferedReader(new InputStreamReader(new FileInputStream(srcFilePath), this.charsetName));
		}
		
		FileOutputStream out = new FileOutputStream(destFilePath);
					
		String line = "";
		// readLine strips each terminator, so every line, the last included, gets the platform
		// separator back: "a\r\nb" becomes "a\nb\n" where it is "\n".
		while((line = in.readLine()) != null){
			if(this.charsetName == null){
				out.write(line.getBytes());
				out.write(System.lineSeparator().getBytes());
			} else{
				out.write(line.getBytes(this.charsetName));
				out.write(System.lineSeparator().getBytes(this.charsetName));
			}
		}
		
		out.flush();

	    out.close();
	    in.close();
	}

    public void copyFileBinary(String destFilePath) throws IOException {
		String srcFilePath = this.folderPath + File.separator + this.fileName;
		
		InputStream in = new FileInputStream(srcFilePath);
		OutputStream out	= new BufferedOutputStream(new FileOutputStream(destFilePath));
		byte[] buffer = new byte[4096];
		int len;

		// read returns -1 only at end of stream.
		while ((len = in.read(buffer)) >= 0) {
		    out.write(buffer, 0, len);
		}

		out.flush();

	    out.close();
	    in.close();
	}

}
