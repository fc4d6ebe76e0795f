package jkr.datalink.iAction.file.copy;

import java.io.IOException;

import jkr.datalink.iAction.file.IFileAction;

/**
 * 파일을 복사하는 Action 인터페이스이다.
 * */
public interface ICopyFile extends IFileAction {

	/**
	 * folderPath와 fileName이 가리키는 text 파일을 복사한다. 
	 * charsetName이 null이면 System의 문자셋을 사용한다.

	 * @param destFilePath - 복사할 파일 절대 경로
	 * @throws IOException 
	 * */
	public void copyFileText(String destFilePath) throws IOException;
	
	/**
	 * folderPath와 fileName이 가리키는 binary 파일을 복사한다. 

	 * @param destFilePath - 복사할 파일 절대 경로
	 * */
	public void copyFileBinary(String destFilePath) throws IOException;
	
}
